/*
 * Shows the user's cars in a pull-to-refresh list and lets them check at most one car (type
 * "edit") or six (any other type), then posts the checked cars on the event bus and closes. Each
 * onStart runs onRefresh, which asks the presenter for the list; onCartListResult fills the
 * adapter and pre-checks cars matching the intent's "selectCar" list. Checked state is kept on the
 * CarEntity objects in the adapter's data, which the click listener and selectCar both read. With
 * no cars, the bottom button and head bar open CarInfoActivity instead.
 */
package com.ralneno.driver.provider.ui.activity.car

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.event.SelectManyCarEvent
import com.ralneno.driver.provider.injection.component.DaggerCarComponent
import com.ralneno.driver.provider.injection.module.CarModule
import com.ralneno.driver.provider.presenter.SelCarPresenter
import com.ralneno.driver.provider.presenter.view.SelCarView
import com.ralneno.driver.provider.ui.adapter.SelectManyCarAdapter
import kotlinx.android.synthetic.main.activity_car_list.*
import org.jetbrains.anko.startActivity

class SelectManyActivity : BaseMvpActivity<SelCarPresenter>(), SelCarView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private lateinit var carListAdapter: SelectManyCarAdapter
    /**
     * Cars chosen earlier, from the "selectCar" extra; only their ids are compared when a list
     * arrives.
     */
    private var selCarItem: MutableList<CarEntity>? = null
    private var carItem: CarEntity? = null

    /**
     * Read from the "type" extra; "edit" limits the selection to one car.
     */
    private var mType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_list)
        // initAdapter must run first: it creates the lateinit adapter and reads mType, which
        // initAdapterEvent branches on.
        initAdapter()
        initEvent()
    }

    private fun initEvent() {
        //下拉刷新
        mSwipeView.setOnRefreshListener(this)
        mSelectedTv.onClick(this)
        initAdapterEvent()
    }

    private fun initAdapterEvent() {
        // The cap is checked only when the tapped car is unchecked, so unchecking always works.
        // E.g. in "edit" mode with one car checked, tapping a second car shows the toast and
        // changes nothing.
        if (mType == "edit") {
            carListAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
                carItem = adapter.data[position] as CarEntity
                if (!carItem!!.checked) {
                    val selectNum = carListAdapter.data.count { it.checked }
                    if (selectNum == 1) {
                        val toast = Toast.makeText(this, "最多选择一个车辆", Toast.LENGTH_SHORT)
                        toast.show()
                        return@OnItemClickListener
                    }
                }
                // Flips the flag on the entity itself, then redraws the whole list so the adapter
                // shows it.
                carItem!!.checked = !carItem!!.checked
                carListAdapter.notifyDataSetChanged()
            })
        } else {
            carListAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
                carItem = adapter.data[position] as CarEntity
                if (!carItem!!.checked) {
                    val selectNum = carListAdapter.data.count { it.checked }
                    // With six cars checked, a seventh is refused; unchecking one frees a slot.
                    if (selectNum == 6) {
                        val toast = Toast.makeText(this, "最多选择六个车辆", Toast.LENGTH_SHORT)
                        toast.show()
                        return@OnItemClickListener
                    }
                }
                carItem!!.checked = !carItem!!.checked
                carListAdapter.notifyDataSetChanged()
            })
        }

    }

    private fun emptyView(): View {
        val view = View.inflate(this, R.layout.layout_state_empty, null)
        val tvEmpty = view.findViewById<TextView>(R.id.mEmptyInfo)
        tvEmpty.text = "添加车辆立马就能发布车源哦！"
        return view
    }

    private fun loadData() {
        mSwipeView.isRefreshing = true
        mPresenter.getCarList()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        carListAdapter = SelectManyCarAdapter()
        // Shows a loading view until the first result replaces the data.
        carListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = carListAdapter

        selCarItem = intent.getSerializableExtra("selectCar") as MutableList<CarEntity>
        mType = intent.getStringExtra("type") as String
    }

    override fun injectComponent() {
        DaggerCarComponent.builder().carModule(CarModule()).activityComponent(activityComponent).build().inject(this)
        // Links the presenter back to this view so getCarList results reach onCartListResult.
        mPresenter.mView = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSelectedTv -> {
                selectCar()
            }
        }

    }

    /**
     * Collects every checked car; with none, shows a toast and stays open.
     */
    private fun selectCar() {
        val cars = carListAdapter.data.filter { it.checked }
        if (cars.isEmpty()) {
            val toast = Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        Bus.send(SelectManyCarEvent(carListAdapter.data.filter { it.checked }))
        finish()
    }

    override fun onCartListResult(result: List<CarEntity>) {
        mSwipeView.isRefreshing = false
        // An empty result switches the screen to add-car mode and swaps the loading view for the
        // empty-state view.
        if (CollectionUtils.isEmpty(result)) {
            changeAddCar()
            carListAdapter.setEmptyView(emptyView())
            return
        }
        changeSelectCar()
        // Marks each fetched car whose id appears in selCarItem. E.g. selCarItem ids {3, 7} and
        // fetched ids 1–5 check only car 3. This runs on every load.
        if (!CollectionUtils.isEmpty(selCarItem)) {
            result.forEach {
                selCarItem!!.forEach { item ->
                    if (it.id == item.id) {
                        it.checked = true
                    }
                }
            }
        }
        // Replaces the adapter data with a copy of the list; the entities themselves are shared.
        carListAdapter.setNewInstance(result.toMutableList())
    }

    private fun changeAddCar() {
        mSelectedTv.text = "添加车辆"
        mHeadBar.openTextBtn()
        mHeadBar.getTextBtnTv().text = "添加车辆"
        mHeadBar.getTextBtnTv().onClick {
            startActivity<CarInfoActivity>()
        }
        // Rebinds the bottom button to open the add-car screen; changeSelectCar binds it back to
        // selectCar once cars exist.
        mSelectedTv.onClick {
            startActivity<CarInfoActivity>()
        }
    }

    private fun changeSelectCar() {
        mSelectedTv.text = "确定"
        mHeadBar.closeTextBtn()
        mSelectedTv.onClick {
            selectCar()
        }
    }

    override fun onRefresh() {
        // Empties the list at once, so old rows and their checks are gone before the new request
        // returns.
        carListAdapter.data.clear()
        carListAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every return to the foreground, e.g. after adding a car in CarInfoActivity.
        onRefresh()
    }

}
