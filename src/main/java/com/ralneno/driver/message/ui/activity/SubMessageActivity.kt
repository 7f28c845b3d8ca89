/*
 * Shows the messages under one menu id in a swipe-to-refresh list and lets the user select and
 * delete them. onCreate reads the menu id, sets up the adapter and listeners, then asks the
 * presenter for data, and results come back through the SubMessageView callbacks. The header's
 * delete toggle switches the adapter between plain and selectable styles and shows or hides the
 * option bar. Deleting collects ids from the adapter, asks for confirmation in a popup and reloads
 * after success; a bus event also triggers a reload.
 */
package com.ralneno.driver.message.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.CollectionUtils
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
import com.ralneno.driver.message.R
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.injection.component.DaggerMessageComponent
import com.ralneno.driver.message.injection.module.MessageModule
import com.ralneno.driver.message.presenter.SubMessagePresenter
import com.ralneno.driver.message.presenter.view.SubMessageView
import com.ralneno.driver.message.ui.adapter.SubMessageAdapter
import kotlinx.android.synthetic.main.activity_sub_message.*

/**
 * 消息子类型界面
 */
class SubMessageActivity : BaseMvpActivity<SubMessagePresenter>(), SubMessageView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private lateinit var subMessageAdapter: SubMessageAdapter
    // Set only from the intent extra and read by loadData, so the activity needs that extra or the
    // first load throws on the uninitialized lateinit.
    private lateinit var menuId: String
    // Holds the ids picked by deleteDriver until the popup's confirm button sends them to the
    // presenter.
    private lateinit var deleteIds: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_message)
        intent.getStringExtra("menuId")?.let {
            menuId = it
        }
        // The adapter must exist before initEvent and loadData run, because both use
        // subMessageAdapter.
        initAdapter()
        initEvent()
        loadData()
        initObserve()
    }

    /**
     * 初始化列表事件
     */
    private fun initEvent() {
        mSwipeView.setOnRefreshListener(this)
        changeViewForSelectOrDelete()
        initAdapterEvent()
        mSelectAllTv.onClick(this)
        mDeleteTv.onClick(this)
    }

    private fun initAdapterEvent() {
        subMessageAdapter.addChildClickViewIds(R.id.mSelLl)
        // Tapping an item's selection area flips only that item's flag and redraws only its row.
        subMessageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MessageEntity
            if (view.id == R.id.mSelLl) {
                item.isSelected = !item.isSelected
                subMessageAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 消息更新，刷新界面
     */
    private fun initObserve() {
        // Every SendSuccessAndUpdate event reloads the list; registerInBus ties the subscription
        // to this activity so that Bus.unregister in onDestroy ends it.
        val bus = Bus.observe<SendSuccessAndUpdate>().subscribe {
            loadData()
        }
        bus.registerInBus(this)
    }

    /**
     * 切换界面 选中 或者 删除
     */
    private fun changeViewForSelectOrDelete() {
        mHeadBar.setOnDeleteListener(object : HeaderBar.IOnDeleteListener {
            override fun onDelete(isDelete: Boolean) {
                if (isDelete) {
                    isEditStatus()
                } else {
                    isShowStatus()
                }
                subMessageAdapter.changeStyle(isDelete)
            }
        })
    }

    /**
     * 删除消息
     */
    private fun deleteDriver() {
        val deleteIds = subMessageAdapter.getDeleteIds()
        // An empty result means nothing is selected, so the user sees a toast and no popup
        // appears.
        if (deleteIds.isEmpty()) {
            Toast.makeText(this, "请选择删除的消息", Toast.LENGTH_SHORT).show()
            return
        }
        this.deleteIds = deleteIds
        deleteItems()
    }

    /**
     * 切换所有信息的选中状态
     */
    private fun selectAllDriver() {
        // Each item's flag is inverted on its own, so a mixed selection of [true, false, true]
        // becomes [false, true, false] rather than all selected.
        subMessageAdapter.data.forEach {
            it.isSelected = !it.isSelected
        }
        subMessageAdapter.notifyDataSetChanged()
    }

    /**
     * 弹出提示框，删除选中的信息
     */
    private fun deleteItems() {
        CommonHintPopup.Builder()
                .setHintText("确认删除选中信息？")
                .setTitleText("删除信息")
                .setOkBtnText("确认删除")
                .setClickListener(object : CommonHintPopup.IOnClickListener {
                    override fun onCancel() {

                    }

                    override fun onOk() {
                        // Reads the field when the user confirms, so it uses the ids stored by the
                        // latest deleteDriver call.
                        mPresenter.deleteMessageByIds(deleteIds)
                    }
                }).show()
    }

    private fun loadData() {
        // The spinner is turned off again in onSubMessageResult.
        mSwipeView.isRefreshing = true
        mPresenter.getMessageMenu(menuId)
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        subMessageAdapter = SubMessageAdapter()
        // LoadingView shows until the first result arrives; an empty result replaces it with the
        // empty-state layout.
        subMessageAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = subMessageAdapter
    }

    override fun injectComponent() {
        DaggerMessageComponent.builder()
                .activityComponent(activityComponent)
                .messageModule(MessageModule())
                .build()
                .inject(this)

        // The presenter reports back to this activity through mView, so mView is set right after
        // injection supplies mPresenter.
        mPresenter.mView = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSelectAllTv -> {
                selectAllDriver()//全选或者取消全选
            }
            R.id.mDeleteTv -> {
                deleteDriver()//删除
            }
        }
    }

    fun isEditStatus() {
        mOptionBtn.visible()
    }

    fun isShowStatus() {
        mOptionBtn.gone()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscription made in initObserve so that events stop reaching a destroyed
        // activity.
        Bus.unregister(this)
    }

    /**
     * 获取消息子类型
     */
    override fun onSubMessageResult(result: List<MessageEntity>) {
        subMessageAdapter.setNewInstance(result.toMutableList())
        mSwipeView.isRefreshing = false
        // An empty result hides the header's right buttons and the option bar; otherwise only the
        // right image button is shown again.
        if (CollectionUtils.isEmpty(result)) {
            subMessageAdapter.setEmptyView(R.layout.layout_state_empty)
            emptyList()
        } else {
            contentList()
        }
    }

    /**
     * 数据为空
     */
    private fun emptyList() {
        mHeadBar.hindRightImageBtn()
        mHeadBar.hindRightTextBtn()
        isShowStatus()
    }

    /**
     * 有数据
     */
    private fun contentList() {
        mHeadBar.showRightImageBtn()
    }

    /**
     * 删除成功，刷新界面
     */
    override fun onDeleteMessageResult(result: Boolean) {
        // The result value is not inspected; any call here shows the success toast and reloads the
        // list.
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Umeng analytics session tracking pairs this call with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
