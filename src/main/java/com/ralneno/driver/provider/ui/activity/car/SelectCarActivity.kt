/*
 * Shows the user's cars in a pull-to-refresh list, lets one be picked, and on confirmation writes
 * that car's details into a driver-parameters object stored in preferences. It then sends a
 * SelectCarEvent over the bus and closes. Each onStart calls onRefresh, which clears the list and
 * asks the presenter for cars. The presenter answers through onCartListResult, which either fills
 * the adapter or shows an empty-state view. Tapping an item records it in carItem, and the confirm
 * button reads carItem in selectCar.
 */
package com.ralneno.driver.provider.ui.activity.car

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.CollectionUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.event.SelectCarEvent
import com.ralneno.driver.provider.injection.component.DaggerCarComponent
import com.ralneno.driver.provider.injection.module.CarModule
import com.ralneno.driver.provider.presenter.SelCarPresenter
import com.ralneno.driver.provider.presenter.view.SelCarView
import com.ralneno.driver.provider.ui.adapter.SelectCarAdapter
import kotlinx.android.synthetic.main.activity_car_list.*

class SelectCarActivity : BaseMvpActivity<SelCarPresenter>(), SelCarView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private lateinit var carListAdapter: SelectCarAdapter

    // The last tapped car. It stays null until an item is tapped, and selectCar stops with a toast
    // while it is null.
    private var carItem: CarEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_list)
        initAdapter()
        initEvent()
    }

    private fun initEvent() {
        (mSwipeView as SwipeRefreshLayout).setOnRefreshListener(this)
        mSelectedTv.onClick(this)
        initAdapterEvent()
    }

    private fun initAdapterEvent() {
        // position indexes adapter.data, so the highlight set by onSelect and carItem always refer
        // to the same row.
        carListAdapter.setOnItemClickListener { adapter, _, position ->
            carListAdapter.onSelect(position)
            carItem = adapter.data[position] as CarEntity
        }
    }

    private fun emptyView(): View {
        val view = View.inflate(this, R.layout.layout_state_empty, null)
        view.findViewById<TextView>(R.id.mEmptyInfo).text = "您还没有添加车辆哦！"
        return view
    }

    private fun loadData() {
        mSwipeView.isRefreshing = true
        mPresenter.getCarList()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        carListAdapter = SelectCarAdapter()
        // The loading view acts as the empty view while the first request runs. onCartListResult
        // replaces it with the no-car message when the result is empty.
        carListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = carListAdapter
    }

    override fun injectComponent() {
        DaggerCarComponent.builder()
            .carModule(CarModule())
            .activityComponent(activityComponent)
            .build().inject(this)
        // Gives the presenter its view reference, which it needs to call back onCartListResult
        // after getCarList.
        mPresenter.setMView(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mSelectedTv.id -> {
                selectCar()
            }
        }
    }

    /**
     * 选择车辆
     */
    private fun selectCar() {
        val bean = carItem ?: run {
            Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show()
            return
        }
        // Saved params are deserialized and updated rather than replaced, so fields set elsewhere
        // are kept. A missing or empty entry starts from a new entity.
        val driverParams = if (AppPrefsUtils.getString("driverParams").isNullOrEmpty()) {
            DriverAuditParamsEntity()
        } else {
            ConvertObjUtils.str2Obj(AppPrefsUtils.getString("driverParams")) as DriverAuditParamsEntity
        }
        driverParams.apply {
            // Kotlin's toString on a null value gives the text "null", so a car with no
            // vehicleType stores carType as "null".
            carType = bean.vehicleType.toString()//车辆类型
            carNum = bean.numberPlates.toString()//车牌号
            load = bean.loads.toString()//载重量
            goodsTypes = bean.businessScope.toString()//经营范围
            // The tractor licence image is only added when the car has one.
            bean.ractorLicencePositive?.let { addImages(AuditImages("tractor_license", it)) }//牵引车证
        }
        // Stored before the event is sent, so the preferences already hold the updated params when
        // SelectCarEvent goes out.
        AppPrefsUtils.putString("driverParams", ConvertObjUtils.obj2Str(driverParams)!!)
        Bus.send(SelectCarEvent(bean))
        finish()
    }

    override fun onCartListResult(result: List<CarEntity>) {
        mSwipeView.isRefreshing = false
        // The adapter data was already cleared in onRefresh, so an empty result only needs the
        // empty view swapped in.
        if (CollectionUtils.isEmpty(result)) {
            carListAdapter.setEmptyView(emptyView())
            return
        }
        carListAdapter.setNewInstance(result.toMutableList())
    }

    override fun onRefresh() {
        carListAdapter.data.clear()
        carListAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list reloads each time the screen is shown again.
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
