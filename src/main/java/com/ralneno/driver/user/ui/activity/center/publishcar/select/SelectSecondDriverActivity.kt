/*
 * Lists drivers so one can be picked as the second driver of the SelectCart stored under
 * "selectCart", leaving out its main driver. loadData turns on the refresh spinner and asks the
 * presenter for the list, which comes back through onDriverListResult. Tapping a row's mSelLl
 * stores that driver as secondDriver and writes selectCart back to preferences. The add button
 * stays disabled until such a tap; it then opens SelectInfoActivity, which reads the saved string
 * again. onCreate reads selectCart before initAdapter and loadData, because the result callback
 * compares against its main driver.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.data.entity.SelectCart
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.DriverPresenter
import com.ralneno.driver.user.presenter.center.view.DriverView
import com.ralneno.driver.user.ui.activity.center.publishcar.adapter.SelDriverAdapter
import kotlinx.android.synthetic.main.activity_sel_driver.*

import org.jetbrains.anko.startActivity

class SelectSecondDriverActivity : BaseMvpActivity<DriverPresenter>(), DriverView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Assigning mView after inject lets the presenter deliver its results to onDriverListResult
     * and onDeleteResult on this activity.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().userCenterModule(UserCenterModule()).activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    private lateinit
    var driverAdapter: SelDriverAdapter
    /**
     * This is the in-memory copy; the copy that SelectInfoActivity sees is the serialized one
     * saved in preferences.
     */
    private lateinit var selectCart: SelectCart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sel_driver)
        ActivityManager.getInstance().addActivity(this)
        selectCart = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("selectCart")) as SelectCart
        initAdapter()
        initEvent()
        loadData()

    }

    private fun initEvent() {
        mSwipeView.setOnRefreshListener(this)
        initAdapterEvent()
        mAddTv.onClick(this)
        // The gray, disabled state keeps SelectInfoActivity from opening before a second driver is
        // chosen; enableBtn switches it to blue and enabled.
        mAddTv.background = ContextCompat.getDrawable(BaseApplication.context, com.ralneno.driver.base.R.drawable.btn_gray_bottom)
        mAddTv.isEnabled = false
    }

    private fun initAdapterEvent() {
        driverAdapter.addChildClickViewIds(R.id.mSelLl)
        driverAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = adapter.getItem(position) as DriverEntity
                when (view.id) {
                    R.id.mSelLl -> {
                        // Each later tap on another row replaces secondDriver, and the last tap
                        // wins.
                        enableBtn()
                        entity.isSelected = true
                        driverAdapter.sel(position)
                        selectCart.secondDriver = entity
                        // The save happens on every tap so the next screen, which re-reads the
                        // preference, gets the new secondDriver; `!!` throws if serialization
                        // yields null.
                        AppPrefsUtils.putString("selectCart", ConvertObjUtils.obj2Str(selectCart)!!)
                    }
                }
            }
        })
    }

    private fun enableBtn() {
        mAddTv.background = ContextCompat.getDrawable(BaseApplication.context, com.ralneno.driver.base.R.drawable.btn_blue_bottom)
        mAddTv.isEnabled = true

    }

    private fun loadData() {
        mSwipeView.isRefreshing = true
        // The spinner set here is cleared in onDriverListResult.
        mPresenter.getDriverList("1")
    }

    /**
     * 初始化表格
     */
    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        driverAdapter = SelDriverAdapter().apply {
            setEmptyView(LoadingView(this@SelectSecondDriverActivity))
        }
        mRecycleView.adapter = driverAdapter
    }

    /**
     * This drops the entry whose id matches the main driver's id. For example, ids [5, 7, 9] with
     * main driver 7 show only 5 and 9. If several entries match, only the last one found is kept
     * in needRemoveEntity, and one element is removed.
     */
    override fun onDriverListResult(result: List<DriverEntity>) {
        var isNeedRemove = false
        var needRemoveEntity = DriverEntity()
        result.forEach {
            if (it.id == selectCart.mainDriver!!.id) {
                isNeedRemove = true
                needRemoveEntity = it
            }
        }
        if (isNeedRemove) {
            (result as MutableList).remove(needRemoveEntity)
        }
        driverAdapter.setList(result)
        mSwipeView.isRefreshing = false
        // After filtering, the list can be empty, for example when only the main driver came back;
        // the loading view is then replaced by the empty-state layout.
        if (driverAdapter.data.size==0){
            driverAdapter.setEmptyView(R.layout.layout_state_empty)
        }
    }

    override fun onDeleteResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        // The list reloads whether or not the delete succeeded.
        loadData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This activity stays in the back stack, and finishAllActivity in SelectInfoActivity
            // closes it too.
            R.id.mAddTv -> startActivity<SelectInfoActivity>()
            else -> {
            }
        }
    }

    override fun onRefresh() {
        loadData()
    }

}
