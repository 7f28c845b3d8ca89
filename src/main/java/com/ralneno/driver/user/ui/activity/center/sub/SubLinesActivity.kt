/*
 * Shows the user's subscribed lines in a swipe-to-refresh list where rows can be selected or
 * deleted, and opens the add screen. onCreate sets up the adapter, listeners and bus subscription,
 * then starts a load. The presenter answers through onSubLinesResult and onDeleteResult. The
 * header bar's edit toggle swaps the bottom bar between the add button and the select/delete
 * options, and changes the adapter's row style. Each path that changes data ends in loadData,
 * which keeps the refresh spinner on until the next list result arrives.
 */
package com.ralneno.driver.user.ui.activity.center.sub

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.SubscribeEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.SubLinesPresenter
import com.ralneno.driver.user.presenter.center.view.SubLinesView
import com.ralneno.driver.user.ui.adapter.SubLinesAdapter

import kotlinx.android.synthetic.main.activity_sub_lines_list.*

class SubLinesActivity : BaseMvpActivity<SubLinesPresenter>(), SubLinesView, SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {

    private lateinit var subLineAdapter: SubLinesAdapter
    // Holds the ids of the pending deletion. Either a row's delete cell or the bulk delete writes
    // it, and only a confirmed popup reads it, so it must be assigned before deleteItems runs.
    private lateinit var deleteIds: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initAdapter, because the synthetic view references look up
        // views in it.
        setContentView(R.layout.activity_sub_lines_list)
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
        mAddTv.onClick(this)

        initObserve()
    }

    private fun initAdapterEvent() {
        // Child clicks fire only for ids registered here. The select cell flips one row's flag and
        // redraws just that row, while the delete cell targets that row's id alone.
        subLineAdapter.addChildClickViewIds(R.id.mSelLl, R.id.mDelLl)
        subLineAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SubscribeEntity
            when (view.id) {
                R.id.mSelLl -> {
                    item.isSelected = !item.isSelected
                    subLineAdapter.notifyItemChanged(position)
                }
                R.id.mDelLl -> {
                    deleteIds = item.id
                    deleteItems()
                }
            }
        }
    }

    private fun changeViewForSelectOrDelete() {
        mHeadBar.setOnEditListener(object :HeaderBar.IOnEditListener{
            override fun onEdit(isEdit: Boolean) {
                // Edit mode hides the add button and shows the options bar, and leaving edit mode
                // reverses that.
                if (isEdit) isEditStatus() else isShowStatus()
                subLineAdapter.changeStyle(isEdit)
            }
        })
    }

    private fun emptyView() : View{
        val view =  View.inflate(this, R.layout.layout_state_empty, null)
        view.findViewById<TextView>(R.id.mEmptyInfo).text = "暂无订阅的线路"
        return view
    }

    private fun deleteDriver() {
        // The adapter builds the id string from the selected rows. An empty string stops here with
        // a toast and no popup.
        val deleteIds = subLineAdapter.getDeleteIds()
        if (deleteIds.isEmpty()) {
            Toast.makeText(this, "请选择删除的司机", Toast.LENGTH_SHORT).show()
            return
        }
        this.deleteIds = deleteIds
        deleteItems()
    }

    private fun  selectAllDriver(){
        // Inverts each row's selection rather than selecting all, so rows that were selected,
        // unselected become unselected, selected, and a second press restores them.
        subLineAdapter.data.forEach {
            it.isSelected = !it.isSelected
        }
        subLineAdapter.notifyDataSetChanged()
    }

    private fun deleteItems(){
        CommonHintPopup.Builder()
            .setHintText("确认删除选中信息？")
            .setTitleText("删除信息")
            .setOkBtnText("确认删除")
            .setClickListener(object : CommonHintPopup.IOnClickListener{
                override fun onOk() {
                    // Sends the delete and reloads at once, and onDeleteResult reloads again when
                    // the presenter reports back. Cancel does nothing.
                    mPresenter.deleteByIds(deleteIds)
                    loadData()
                }

                override fun onCancel() {
                }
            })
            .show()
    }

    private fun loadData() {
        // Only onSubLinesResult turns the spinner off.
        mSwipeView.isRefreshing = true
        mPresenter.getDriverList()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        subLineAdapter = SubLinesAdapter()
        // The loading view is the placeholder until the first result, and an empty result replaces
        // it with the empty-state view.
        subLineAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = subLineAdapter
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule()).activityComponent(activityComponent)
            .build().inject(this)
        // Setting the presenter's view reference lets its callbacks reach this activity.
        mPresenter.mView = this
    }

    private fun initObserve(){
        Bus.observe<SendSuccessAndUpdate>()
            .subscribe{
                loadData()
            }.registerInBus(this)
    }

    override fun onSubLinesResult(result: List<SubscribeEntity>) {
        subLineAdapter.setList(result)
        mSwipeView.isRefreshing = false
        // An empty list hides the header's right button and returns to the non-edit layout, while
        // a non-empty list shows the button again.
        if (subLineAdapter.data.size == 0){
            subLineAdapter.setEmptyView(emptyView())
            emptyList()
        }else{
            contentList()
        }
    }

    private fun emptyList() {
        mHeadBar.getRightBtn().gone()
        isShowStatus()
    }

    private fun contentList() {
        mHeadBar.getRightBtn().visible()
    }

    override fun onDeleteResult(result: Boolean) {
        // A false result shows no toast but still reloads.
        if (result) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        loadData()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mSelectAllTv -> selectAllDriver()
            R.id.mDeleteTv -> deleteDriver()
            R.id.mAddTv -> {
                // At most 10 subscribed lines are allowed
                if (subLineAdapter.data.size == 10){
                    Toast.makeText(this, "最多只能订阅10条线路", Toast.LENGTH_SHORT).show()
                    return
                }
                ARouter.getInstance().build("/addSub/AddLines").navigation()
            }
        }
    }

    fun isEditStatus(){
        mAddTv.gone()
        mOptionBtn.visible()
    }

    fun isShowStatus(){
        mAddTv.visible()
        mOptionBtn.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
