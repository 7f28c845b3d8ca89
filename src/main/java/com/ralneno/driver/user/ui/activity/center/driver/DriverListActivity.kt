/*
 * Shows a list of driver entries with pull-to-refresh, an edit mode for selecting several rows and
 * deleting them, deletion of single rows, and opening a detail screen to view a driver or add one.
 * loadData turns on the refresh spinner and asks the presenter for the list. The presenter calls
 * back into onDriverListResult, which fills the adapter and chooses between the empty state and
 * the content state. Both delete paths store the ids in deleteIds and then open a confirmation
 * popup; confirming sends those ids to the presenter. A bus subscription reloads the list on
 * SendSuccessAndUpdate events until onDestroy unregisters it.
 */
package com.ralneno.driver.user.ui.activity.center.driver

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.DriverPresenter
import com.ralneno.driver.user.presenter.center.view.DriverView
import com.ralneno.driver.user.ui.adapter.DriverListAdapter

import kotlinx.android.synthetic.main.activity_driver_list.*

import org.jetbrains.anko.startActivity

/**
 * @desc  司机列表
 */
class DriverListActivity : BaseMvpActivity<DriverPresenter>(), DriverView,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    //列表
    private lateinit var driverAdapter: DriverListAdapter
    /**
     * Ids waiting for confirmation, shared by the single-row and the batch delete paths. It is
     * lateinit, but it is only read in onOk, and that popup only opens after an assignment.
     */
    private lateinit var deleteIds: String

    /**
     * initAdapter must run before initEvent, because the listeners that initEvent sets up reach
     * into the lateinit driverAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_list)
        initAdapter()
        initEvent()
        loadData()
    }

    private fun initEvent() {
        mSwipeView.setOnRefreshListener(this)
        changeViewForSelectOrDelete()
        initAdapterEvent()
        mSelectAllTv.onClick(this)
        mDeleteTv.onClick(this)
        mAddDriverTv.onClick(this)

        initObserve()
    }

    private fun initAdapterEvent() {

        // Registers the select and delete containers so that taps on them reach the child click
        // listener below, not the row click listener.
        driverAdapter.addChildClickViewIds(R.id.mSelLl, R.id.mDelLl)
        driverAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DriverEntity

            when (view.id) {
                //选中
                R.id.mSelLl -> {
                    // Selection is stored on the entity itself, so it survives rebinding, and
                    // selectAllDriver reads it back from there.
                    item.isSelected = !item.isSelected
                    driverAdapter.notifyItemChanged(position)
                }
                //删除
                R.id.mDelLl -> {
                    // Rows whose type is -1 or 0 are refused with a toast. For example, a row with
                    // type 1 passes, and only its own id is set for confirmation.
                    if (item.type != -1 && item.type != 0) {
                        deleteIds = item.id.toString()
                        deleteItems()
                    } else {
                        Toast.makeText(this, "待审核状态无法删除", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }

        driverAdapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as DriverEntity

            // Passes the entity under "driver_detail". The add button opens the same activity with
            // no extra.
            startActivity<DriverDetailActivity>("driver_detail" to item)
        }
    }

    private fun emptyView(): View {
        // A new empty-state view is inflated on each call.
        val view = View.inflate(this, R.layout.layout_state_empty, null)
        view.findViewById<TextView>(R.id.mEmptyInfo).text = "暂无添加的司机"
        return view
    }

    private fun changeViewForSelectOrDelete() {
        mHeadBar.setOnEditListener(object : HeaderBar.IOnEditListener {
            override fun onEdit(isEdit: Boolean) {
                // Switches the bottom controls and the adapter's row style together, so the two
                // stay in step.
                if (isEdit) isEditStatus() else isShowStatus()
                driverAdapter.changeStyle(isEdit)
            }
        })
    }

    /**
     * 删除司机
     */
    private fun deleteDriver() {
        val ids = driverAdapter.deleteIds
        // An empty id string means nothing is selected, so the method stops before any popup
        // appears.
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择删除的司机", Toast.LENGTH_SHORT).show()
            return
        }
        deleteIds = ids
        deleteItems()
    }

    /**
     * 全选
     */
    private fun selectAllDriver() {
        // Acts as a toggle. With 3 rows and 2 selected, all 3 become selected; pressing it again
        // clears all 3. On an empty list, all returns true and nothing changes.
        val isAll = driverAdapter.data.all { it.isSelected }
        if (!isAll) driverAdapter.data.forEach { it.isSelected = true }
        else {
            driverAdapter.data.forEach { it.isSelected = false }
        }
        driverAdapter.notifyDataSetChanged()
    }

    private fun deleteItems() {
        CommonHintPopup.Builder()
            .setHintText("确认删除选中信息？")
            .setTitleText("删除信息")
            .setOkBtnText("确认删除")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    mPresenter.deleteDrivers(deleteIds)
                    // onDeleteResult also calls loadData, so a confirmed delete asks for the list
                    // from both places.
                    loadData()
                }

                override fun onCancel() {
                }
            })
            .show()
    }

    private fun loadData() {
        // The spinner is turned on here and is only turned off in onDriverListResult.
        mSwipeView.isRefreshing = true
        mPresenter.getDriverList()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        driverAdapter = DriverListAdapter()

        // The loading view fills the list until the first result arrives; an empty result later
        // replaces it.
        driverAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = driverAdapter
    }

    override fun injectComponent() {

        DaggerUserCenterComponent.builder().userCenterModule(UserCenterModule())
            .activityComponent(activityComponent).build().inject(this)

        // Binds this screen as the presenter's view so that the list and delete callbacks arrive
        // here.
        mPresenter.setMView(this as DriverView)
    }

    private fun initObserve() {

        Bus.observe<SendSuccessAndUpdate>()
            .subscribe {
                loadData()
            }.registerInBus(this)
    }


    override fun onDriverListResult(result: List<DriverEntity>) {

        driverAdapter.setList(result)
        mSwipeView.isRefreshing = false
        // The empty check reads the adapter data after setList, so it tests the list that
        // was just set.
        if (driverAdapter.data.size == 0) {
            // Replaces the loading placeholder with the empty message. emptyList also hides the
            // edit button and leaves edit mode, so no empty list is left in edit mode.
            driverAdapter.setEmptyView(emptyView())
            emptyList()
        } else {
            contentList()
        }
    }

    override fun onDeleteResult(result: Boolean) {
        // The toast appears only on success, but the list is reloaded in both cases.
        if (result)
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        loadData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //全选
            R.id.mSelectAllTv -> selectAllDriver()
            //删除
            R.id.mDeleteTv -> deleteDriver()
            //添加司机
            R.id.mAddDriverTv -> startActivity<DriverDetailActivity>()
            else -> {
            }
        }
    }

    private fun emptyList() {
        mHeadBar.getRightBtn().gone()
        isShowStatus()
    }

    private fun contentList() {
        mHeadBar.getRightBtn().visible()
    }

    /**
     * isEditStatus and isShowStatus always show one of mAddDriverTv and mOptionBtn and hide the
     * other.
     */
    fun isEditStatus() {
        mAddDriverTv.gone()
        mOptionBtn.visible()
    }

    fun isShowStatus() {
        mAddDriverTv.visible()
        mOptionBtn.gone()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Starts the Umeng analytics page session; onPause below ends it.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the SendSuccessAndUpdate subscription set up in initObserve.
        Bus.unregister(this)
    }
}
