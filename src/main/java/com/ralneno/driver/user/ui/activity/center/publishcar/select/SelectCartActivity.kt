/*
 * Lists the user's cars in a pull-to-refresh list and lets the user pick one as the first of two
 * selection screens. onCreate sets up the list, wires the handlers and asks the presenter for
 * cars, and the presenter answers through onCartListResult. Picking a row enables the bottom
 * button and saves a SelectCart holding that car in preferences under "selectCart", which
 * SelectDriverActivity reads back when it opens. A SendSuccessAndUpdate event on the bus reloads
 * the list, and that subscription is dropped in onDestroy.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.CollectionUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.user.R
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.data.entity.SelectCart
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.SelectCartPresenter
import com.ralneno.driver.user.presenter.center.view.SelectCartView
import com.ralneno.driver.user.ui.activity.center.publishcar.adapter.SelectCarAdapter
import kotlinx.android.synthetic.main.activity_select_cart.*
import org.jetbrains.anko.startActivity

class SelectCartActivity : BaseMvpActivity<SelectCartPresenter>(), SelectCartView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    private lateinit var carListAdapter : SelectCarAdapter
    /**
     * Each screen instance starts with an empty SelectCart, and only its cartEntity is set here
     * before the whole object is saved.
     */
    private var selectCart: SelectCart = SelectCart()

    /**
     * 加载界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_cart)
        ActivityManager.getInstance().addActivity(this)
        // initAdapter has to run first because initAdapterEvent and loadData both use the lateinit
        // carListAdapter.
        initAdapter()
        initEvent()
        loadData()
        initObserve()
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeView).setOnRefreshListener(this)
        initAdapterEvent()
        mAddTv.onClick(this)

        // The button starts grey and disabled so the driver screen cannot open before a car is
        // picked; enableBtn reverses both.
        mAddTv.background = ContextCompat.getDrawable(this, com.ralneno.driver.base.R.drawable.btn_gray_bottom)
        mAddTv.isEnabled = false
    }


    /**
     * 加载adapter事件
     */
    private fun initAdapterEvent() {
        // The child-click listener below is called only for the child view ids registered here.
        carListAdapter.addChildClickViewIds(R.id.mSelLl, R.id.mDelLl)
        //点击数据
        carListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val cartEntity = adapter.getItem(position) as CarEntity
            when (view.id) {
                R.id.mSelLl -> {
                    enableBtn()
                    cartEntity.isSelected = true
                    carListAdapter.sel(position)
                    selectCart.cartEntity = cartEntity
                    // Each pick overwrites the same key, so the last tapped car is the one
                    // SelectDriverActivity reads; the !! throws if obj2Str returns null.
                    AppPrefsUtils.putString("selectCart", ConvertObjUtils.obj2Str(selectCart)!!)
                }

            }
        }
    }

    private fun enableBtn() {
        mAddTv.background = ContextCompat.getDrawable(this, com.ralneno.driver.base.R.drawable.btn_blue_bottom)
        mAddTv.isEnabled = true
    }

    /**
     * 收到更新事件后刷新
     */
    private fun initObserve() {
        // registerInBus ties this subscription to the activity, so Bus.unregister(this) in
        // onDestroy ends it.
        Bus.bus
            .ofType(SendSuccessAndUpdate::class.java)
            .subscribe {
                loadData()
            }
            .registerInBus(this)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The spinner stays on until onCartListResult turns it off.
        mSwipeView.isRefreshing = true
        mPresenter.getCartList("1")
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        carListAdapter = SelectCarAdapter()
        // LoadingView fills the empty slot while the first request is pending, and
        // onCartListResult swaps it for the empty-state layout if no cars come back.
        carListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = carListAdapter
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // The view is set after injection so the presenter's results reach onCartListResult.
        mPresenter.mView = this
    }


    override fun onCartListResult(result: List<CarEntity>) {
        // setList replaces the old rows, so a refresh does not append to them.
        carListAdapter.setList(result)
        mSwipeView.isRefreshing = false
        // With an empty list the empty-state layout is shown with its message, and with rows
        // present the empty view is not displayed.
        if (CollectionUtils.isEmpty(result)) {
            carListAdapter.setEmptyView(R.layout.layout_state_empty)
            carListAdapter.emptyLayout?.let {
                val findViewById: AppCompatTextView = it.findViewById(R.id.mEmptyInfo)
                findViewById.text = "您还没有审核通过的车辆，快去添加吧！"
            }

        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mAddTv){
          // This is reachable only after a pick, because the button stays disabled until enableBtn
          // runs.
          startActivity<SelectDriverActivity>()
        }
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking needs onResume and onPause to be called as a pair.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, bus events would still call loadData after the activity is destroyed.
        Bus.unregister(this)
    }
}
