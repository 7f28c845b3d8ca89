/*
 * Shows the user's published vehicle listings in a pull-to-refresh list and lets them edit, delete
 * or share each one. A load runs on create, on pull-to-refresh, on a SendSuccessAndUpdate bus
 * event and after a delete, and the presenter answers through onCartListResult or onDeleteResult.
 * Tapping an item's more area stores it in selectItem, which the action menu, the share link and
 * the copy action all read later. shareContent fills the web field that the share-board click
 * callback reuses, so it must run first. The bus subscription is dropped in onDestroy.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.utils.QrCodeUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.popup.BottomSelectedPopup
import com.ralneno.driver.base.widget.web.CommonWebView
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.PublishCartListPresenter
import com.ralneno.driver.user.presenter.center.view.PublishCartListView
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarActivity
import com.ralneno.driver.user.ui.adapter.PublishCarListAdapter
import kotlinx.android.synthetic.main.activity_publish_car_list.*
import kotlinx.android.synthetic.main.layout_state_empty.view.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as its own presenter view, refresh listener, click listener and share-board and
 * share-result callback, so every one of those events lands in this class.
 */
class PublishCarListActivity : BaseMvpActivity<PublishCartListPresenter>(), PublishCartListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ShareBoardlistener,
    UMShareListener {


    private lateinit var publishCarListAdapter: PublishCarListAdapter
    /**
     * Order matters: onSelected maps index 0 to edit, 1 to delete and 2 to share.
     */
    private val operationItems = arrayListOf("编辑", "删除", "分享")
    /**
     * Set by the delete option just before deleteItems runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deleteIds: String
    /**
     * Replaced on every child click, so it always points at the most recently tapped item.
     */
    private lateinit var selectItem: PublishCartEntity
    /**
     * Built in shareContent and reused by onclick, which shares this same object to the chosen
     * platform.
     */
    private lateinit var web: UMWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_car_list)

        // initAdapter must come first because initAdapterEvent uses the lateinit adapter.
        initAdapter()
        initEvent()
        loadData()
        initObserve()
    }

    private fun initEvent() {
        mSwipeView.setOnRefreshListener(this)
        initAdapterEvent()

        mAddDriverTv.onClick(this)
    }

    private fun initAdapterEvent() {
        // Only child views registered here fire the child click listener below.
        publishCarListAdapter.addChildClickViewIds(R.id.mMoreLl)
        publishCarListAdapter.setOnItemChildClickListener { adapter, view, i ->
            selectItem = adapter.getItem(i) as PublishCartEntity

            when (view.id) {
                // Any other child id is ignored, because mMoreLl is the only registered child
                // view.
                R.id.mMoreLl -> editItem(selectItem)
            }
        }
    }

    private fun initObserve() {

        // Every SendSuccessAndUpdate event triggers a full reload; registerInBus ties the
        // subscription to this activity so Bus.unregister can release it.
        Bus.observe<SendSuccessAndUpdate>()
            .subscribe {
                loadData()
            }
            .registerInBus(this)

    }


    private fun deleteItems() {

        CommonHintPopup.Builder()
            .setHintText("是否确定删除这条车源信息？")
            .setTitleText("删除信息")
            .setOkBtnText("确认删除")
            .setClickListener(object : CommonHintPopup.IOnClickListener {

                override fun onOk() {
                    // The outcome comes back through onDeleteResult, which reloads the list.
                    mPresenter.deleteLine(deleteIds)
                }

                override fun onCancel() {

                }
            }).show()

    }

    private fun loadData() {
        // The spinner stays on until onCartListResult turns it off.
        mSwipeView.isRefreshing = true
        mPresenter.getPublishCartList()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        publishCarListAdapter = PublishCarListAdapter()
        // The loading view shows until the first result; an empty result swaps in emptyView.
        publishCarListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = publishCarListAdapter
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)

        // Hands the presenter its view after injection, so it must run before any presenter call.
        mPresenter.setMView(this)
    }


    /**
     * Inflates a new empty-state view on each call; inside apply, the synthetic properties resolve
     * against the inflated view.
     */
    private fun emptyView() = View.inflate(this, R.layout.layout_state_empty, null).apply {

        // alertView and mEmptyInfo resolve to the same TextView, so the text set next and the
        // click handler below both apply to that one view.
        val alertView = findViewById<TextView>(R.id.mEmptyInfo)
        mEmptyInfo.text = "您还没有发布车源！"
        mAlertInfoTv.visible()
        mAlertInfoTv.onClick {
            // Opens the web view with the URL and the title passed as extras.
            AnkoInternals.internalStartActivity(
                this@PublishCarListActivity,
                CommonWebView::class.java,
                arrayOf(
                    "webUrl" to BaseConstant.H5_CAR_SOURCE,
                    "webTitle" to "危好运车源"
                )
            )
        }

        alertView.visible()
        alertView.onClick {
            Toast.makeText(this@PublishCarListActivity, "跳转", Toast.LENGTH_SHORT).show()
        }

    }


    private fun editItem(item: PublishCartEntity) {

        BottomSelectedPopup.Builder()
            .setTitleText("操作")
            .addItemData(operationItems)
            .setOnSelectItemListener(object : BottomSelectedPopup.IOnSelectItemListener {

                override fun onSelected(index: Int, itemName: String) {
                    when (index) {
                        0 -> {
                            val intent = Intent(this@PublishCarListActivity, EditCarActivity::class.java)
                            // The whole item is sent as JSON under "carLineData" rather than by
                            // id.
                            intent.putExtra("carLineData", GsonUtils.toJson(item))
                            startActivity(intent)
                        }
                        1 -> {
                            // The numeric id is passed to the presenter as a string; a list item
                            // with id 42 becomes "42".
                            deleteIds = item.id.toString()
                            deleteItems()
                        }
                        2 -> {
                            // Status 2 or 3 blocks sharing; return exits only onSelected, so the
                            // menu just closes.
                            if (item.status == 3 || item.status == 2) {
                                Toast.makeText(this@PublishCarListActivity, "车源已下架，无法分享", Toast.LENGTH_SHORT).show()
                                return
                            }
                            shareContent()
                        }
                    }
                }


            })
            .show()
    }

    /**
     * Called with the list result; the spinner is cleared before the empty check, so it stops in
     * both cases.
     */
    override fun onCartListResult(result: List<PublishCartEntity>) {
        mSwipeView.isRefreshing = false
        // CollectionUtils.isEmpty is true for both null and size zero.
        if (CollectionUtils.isEmpty(result)) {
            publishCarListAdapter.setList(null)
            publishCarListAdapter.setEmptyView(emptyView())
            return
        }

        publishCarListAdapter.setList(result)
    }

    override fun onDeleteResult(result: Boolean) {

        if (result) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        // The list reloads whether or not the delete succeeded, so it reflects the server's state
        // either way.
        loadData()
    }

    override fun onClick(v: View) {

        if (v.id == R.id.mAddDriverTv) {
            // Starts the publish screen with no extras.
            AnkoInternals.internalStartActivity(this, PublishCartActivity::class.java, emptyArray())
        }

    }

    override fun onRefresh() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Opens the Umeng page session, which onPause closes.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    private fun shareContent() {
        // Null location parts become empty strings before formatting, so missing fields never
        // reach the formatter.
        val startLocationStr =  LocationUtil.formatSecondLocation(selectItem.startProvince ?: "", selectItem.startCity ?: "", selectItem.startCounty ?: "")
        val endLocationStr =  LocationUtil.formatSecondLocation(selectItem.endProvince ?: "", selectItem.endCity ?: "", selectItem.endCounty ?: "")


        val imgBanner = UMImage(this, R.mipmap.icon_car_shared)

        // The link is the base H5 address with the item id appended; an id of 42 ends the URL in
        // "42".
        web = UMWeb("${BaseConstant.H5_PUBLISH_CAR_SOURCE}${selectItem.id}")
        web.title = "$startLocationStr -> $endLocationStr  有车找货，点击查看"//标题
        web.setThumb(imgBanner) //缩略图
        web.description = "一手危险品货车信息每日海量更新" //描述

        // The board lists WeChat and Moments plus a custom copy button keyed by the string
        // resource that onclick compares against.
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            .addButton(
                getString(R.string.umeng_sharebutton_custom),
                getString(R.string.umeng_sharebutton_custom),
                "icon_copy",
                "icon_copy"
            )
            .setCallback(this)
            .setShareboardclickCallback(this)
            .open()
    }

    // 分享回调
    override fun onStart(share_media: SHARE_MEDIA?) {
        // The loader appears only for WeChat targets, and only when WeChat is installed; otherwise
        // a toast asks the user to install it.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (QrCodeUtil.isWeixinAvilible(this)) {
                BaoLoader.showLoading(this)
            } else {
                Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        // Each final callback stops the loader started in onStart.
        BaoLoader.stopLoading()
    }


    /**
     * Errors are not shown to the user; only the loader is stopped.
     */
    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        BaoLoader.stopLoading()
    }


    /**
     * A cancelled share likewise only stops the loader.
     */
    override fun onCancel(share_media: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }


    override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA?) {

        // A null platform means the custom button was pressed, matched by its keyword.
        if (share_media == null) {
            if (snsPlatform.mKeyword == getString(R.string.umeng_sharebutton_custom)) {
                // Copies the same link that shareContent put in the UMWeb.
                ClientUtils.copyText("${BaseConstant.H5_PUBLISH_CAR_SOURCE}${selectItem.id}")
                Toast.makeText(this, "链接复制成功", Toast.LENGTH_SHORT).show()
            }
        } else {
            // For a real platform, the prepared web object is shared directly with this activity
            // as callback.
            ShareAction(this)
                .setPlatform(share_media)
                .setCallback(this)
                .withMedia(web)
                .share()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the share SDK so it can finish shares that returned from another
        // app.
        val shareAPI = UMShareAPI.get(this)
        shareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every bus subscription registered with this activity, which stops the reloads.
        Bus.unregister(this)
    }
}
