/*
 * Shows the user's vehicles in a pull-to-refresh list and lets them add, open, edit and delete
 * entries through an MVP presenter. Each load goes the same way: onStart or a pull calls
 * onRefresh, which clears the rows and calls loadData; the presenter then answers in
 * onCartListResult. Deletion, for one row from its popup or for all ticked rows from the bottom
 * button, first fills deleteIds and then asks for confirmation in deleteItems; a successful
 * onDeleteResult reloads the list. A SendSuccessAndUpdate bus event also reloads the list, and
 * this registration is released in onDestroy.
 */
package com.ralneno.driver.user.ui.activity.center.car

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.CollectionUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.popup.BottomSelectedPopup
import com.ralneno.driver.provider.common.alertGotoAudit
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.ui.activity.car.CarAuditActivity
import com.ralneno.driver.provider.ui.activity.car.CarInfoActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.CartListPresenter
import com.ralneno.driver.user.presenter.center.view.CartListView
import com.ralneno.driver.user.ui.adapter.CarListAdapter

import kotlinx.android.synthetic.main.activity_cart_list.*

import org.jetbrains.anko.startActivity

class CarListActivity : BaseMvpActivity<CartListPresenter>(), CartListView, SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {

    /**
     * Order matters: editItem treats position 0 as edit and position 1 as delete.
     */
    private val operationItems = arrayListOf("编辑", "删除")

    /**
     * Comma-joined car ids for the next delete, for example "3,7"; every path writes it just
     * before calling deleteItems.
     */
    private lateinit var deleteIds: String

    private lateinit var carListAdapter: CarListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_list)
        initAdapter()
        initEvent()
        initObserve()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // Gives the presenter this activity as its view, so that its getCartList and deleteByIds
        // results come back to onCartListResult and onDeleteResult.
        mPresenter.mView = this
    }

    override fun onCartListResult(result: List<CarEntity>) {
        // the adapter keeps the result list itself, not a copy
        carListAdapter.setNewInstance(result as MutableList<CarEntity>)
        // Stops the spinner that loadData started.
        mSwipeView.isRefreshing = false
        if (CollectionUtils.isEmpty(result)) {
            // An empty result replaces the loading placeholder with a hint view.
            carListAdapter.setEmptyView(emptyView())
        }
    }

    private fun initEvent() {
        mSwipeView.setOnRefreshListener(this)
        initAdapterEvent()
        mSelectAllTv.onClick(this)
        mDeleteTv.onClick(this)
        mAddTv.onClick(this)
        mHeadBar.setTextBtnContent("添加车辆")
        mHeadBar.openTextBtn()
        mHeadBar.getTextBtnTv().onClick {
            startActivity<CarInfoActivity>()
        }
    }

    private fun initAdapterEvent() {
        // Only these two child views report clicks: the more area opens the edit or delete popup,
        // and the audit area opens CarAuditActivity when alertGotoAudit returns true.
        carListAdapter.addChildClickViewIds(R.id.mMoreLl, R.id.mAuditLl)
        carListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CarEntity
            when (view.id) {
                R.id.mMoreLl -> {
                    editItem(item)
                }
                R.id.mAuditLl -> {
                    if (alertGotoAudit(context = BaseApplication.context)) {
                        startActivity<CarAuditActivity>("carInfoEntity" to item)
                    }
                }
            }
        }
        carListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CarEntity
            // Tapping a row opens the audit screen for every type except -1.
            if (item.type != -1) {
                startActivity<CarAuditActivity>("carInfoEntity" to item)
            }
        }
    }

    private fun editItem(item: CarEntity) {
        BottomSelectedPopup.Builder()
            .setTitleText("操作")
            .addItemData(operationItems)
            .setOnSelectItemListener(object : BottomSelectedPopup.IOnSelectItemListener {
                override fun onSelected(position: Int, itemName: String) {
                when (position) {
                    0 -> {
                        // Type 0 entries are blocked from editing with a toast; any other type
                        // opens CarAuditActivity with "change" set to -1.
                        if (item.type == 0) {
                            Toast.makeText(this@CarListActivity, "认证中无法编辑", Toast.LENGTH_SHORT).show()
                            return
                        }
                        startActivity<CarAuditActivity>("carInfoEntity" to item, "change" to -1)
                    }
                    1 -> {
                        // A delete from the popup targets only this one car, whatever rows are
                        // ticked.
                        deleteIds = item.id.toString()
                        deleteItems()
                    }
                }
                }
            })
            .show()
    }

    private fun initObserve() {
        // Any SendSuccessAndUpdate event triggers a fresh load.
        Bus.observe<SendSuccessAndUpdate>().subscribe {
            loadData()
        }.registerInBus(this)
    }

    private fun emptyView(): View {
        val v = View.inflate(this, R.layout.layout_state_empty, null)
        v.findViewById<TextView>(R.id.mEmptyInfo).text = "添加车辆立马就能发布车源哦！"
        return v
    }

    private fun selectAllDriver() {
        // Works as a toggle: if any row is unticked, every row is ticked; only when all are ticked
        // are they all cleared. With three rows and two ticked, one press ticks all three and a
        // second press clears them. On an empty list, all{} is true, so nothing changes.
        if (!carListAdapter.data.all { it.isSelected }) {
            carListAdapter.data.forEach {
                it.isSelected = true
            }
        } else {
            carListAdapter.data.forEach {
                it.isSelected = false
            }
        }
        carListAdapter.notifyDataSetChanged()
    }

    private fun deleteItems() {
        CommonHintPopup.Builder()
            .setHintText("是否确定删除这条车辆信息？")
            .setOkBtnText("确认")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    // Only confirming sends the ids; cancelling leaves deleteIds and the ticks as
                    // they are.
                    mPresenter.deleteByIds(deleteIds)
                }

                override fun onCancel() {
                }

            })
            .show()
    }

    override fun onDeleteResult(result: Boolean) {
        // A false result does nothing, so the list stays as it was.
        if (result) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
            loadData()
        }
    }

    private fun loadData() {
        mSwipeView.isRefreshing = true
        mPresenter.getCartList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSelectAllTv -> selectAllDriver()
            R.id.mDeleteTv -> {
                // Joins the ids of the ticked rows, for example ids 3 and 7 give "3,7".
                deleteIds = carListAdapter.data.filter { it.isSelected }.joinToString(",") { it.id.toString() }
                deleteItems()
            }
            R.id.mAddTv -> startActivity<CarInfoActivity>()
        }
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        carListAdapter = CarListAdapter()
        // The loading view stands in as the empty view until the first result arrives.
        carListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = carListAdapter
    }

    override fun onRefresh() {
        // Handing the adapter an empty list empties the rows before the reload;
        // onCartListResult then swaps in a new list.
        carListAdapter.setNewInstance(mutableListOf())
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the screen becomes visible, so returning from CarInfoActivity or
        // CarAuditActivity shows fresh data.
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription registered in initObserve, so the activity no longer receives
        // SendSuccessAndUpdate events after it is destroyed.
        Bus.unregister(this)
    }
}
