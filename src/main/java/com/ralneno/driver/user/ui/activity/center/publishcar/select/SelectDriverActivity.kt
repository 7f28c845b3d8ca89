/*
 * Second selection screen: it lists drivers, lets the user pick the main driver, adds that driver
 * to the SelectCart saved by the car screen and then opens InputDriverActivity. onCreate restores
 * SelectCart from the "selectCart" preference before wiring the handlers, because each pick writes
 * into that object and saves it again. The presenter answers through onDriverListResult, which
 * fills the list, and onDeleteResult, which reloads it. The bottom button stays disabled until a
 * driver is chosen.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

class SelectDriverActivity : BaseMvpActivity<DriverPresenter>(), DriverView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    private lateinit var driverAdapter : SelDriverAdapter
    /**
     * This is set only in onCreate from preferences and is never built empty here.
     */
    private lateinit var selectCart: SelectCart

    /**
     * 加载界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sel_driver)
        ActivityManager.getInstance().addActivity(this)
        // The cast throws if the stored string does not decode to a SelectCart, so this screen
        // expects SelectCartActivity to have saved one first.
        selectCart = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("selectCart")) as SelectCart
        initAdapter()
        initEvent()
        loadData()
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeView).setOnRefreshListener(this)
        initAdapterEvent()
        mAddTv.onClick(this)
        // The button starts grey and disabled, and enableBtn turns it blue and enables it after a
        // pick.
        mAddTv.background = ContextCompat.getDrawable(BaseApplication.context,R.drawable.btn_gray_bottom)
        mAddTv.isEnabled = false

    }

    /**
     * 加载adapter事件
     */
    private fun initAdapterEvent() {
        // Only the select area is registered, so the listener below gets no other child clicks.
        driverAdapter.addChildClickViewIds(R.id.mSelLl)
        driverAdapter.setOnItemChildClickListener { adapter, view, position ->
            val driverEntity = adapter.getItem(position) as DriverEntity
            when(view.id){
                R.id.mSelLl -> {
                    enableBtn()
                    driverEntity.isSelected = true
                    driverAdapter.sel(position)
                    // The car chosen on the previous screen is kept and the main driver is added
                    // to it, then the same key is overwritten with both.
                    selectCart.mainDriver = driverEntity
                    AppPrefsUtils.putString("selectCart", ConvertObjUtils.obj2Str(selectCart)!!)

                }
            }
        }
    }

    private fun enableBtn() {
        mAddTv.background = ContextCompat.getDrawable(BaseApplication.context,com.ralneno.driver.base.R.drawable.btn_blue_bottom)
        mAddTv.isEnabled = true
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The spinner stays on until onDriverListResult clears it.
        mSwipeView.isRefreshing = true
        mPresenter.getDriverList("1")
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        driverAdapter = SelDriverAdapter()
        // The loading view shows while the first request is pending and is replaced by the
        // empty-state layout if no drivers come back.
        driverAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = driverAdapter

    }


    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // The view is set after injection so list and delete results reach this activity.
        mPresenter.mView = this
    }

    override fun onDriverListResult(result: List<DriverEntity>) {
        // setList replaces the previous rows, so a refresh or reload does not duplicate them.
        driverAdapter.setList(result)
        mSwipeView.isRefreshing = false
        // The check uses the adapter's data after setList instead of the raw result. An
        // empty result shows the empty-state layout.
        if (driverAdapter.data.size == 0){
            driverAdapter.setEmptyView(R.layout.layout_state_empty)
            driverAdapter.emptyLayout?.let {
                val findViewById: AppCompatTextView = it.findViewById(R.id.mEmptyInfo)
                findViewById.text = "您还没有审核通过的司机，快去添加吧！"
            }
        }
    }


    /**
     * The list reloads whatever the outcome, while the toast appears only when result is true.
     */
    override fun onDeleteResult(result: Boolean) {
        if (result){
            Toast.makeText(this, "删除成功",Toast.LENGTH_SHORT).show()
        }
        loadData()
    }

    override fun onClick(v: View) {
        if(v.id ==R.id.mAddTv){
           // This is reachable only after enableBtn, since the button is disabled until a driver
           // is picked.
           startActivity<InputDriverActivity>()

        }
    }

    override fun onRefresh() {
        // Pull-to-refresh repeats the same request as the first load.
        loadData()
    }
}
