/*
 * Shows one goods listing passed in the launching intent and lets the user call the shipper, open
 * the route on a map, or share the listing. onCreate sets the layout, fills the views from the
 * parcelable, then wires the click handlers. Calling the shipper is gated by a chain of login and
 * certification checks that can lead to the login route or to a certification screen. Sharing
 * builds a web link object kept in a field; the activity is both the share board click listener
 * and the share result listener. The board click handler reuses that object, and the result
 * callbacks hide the loading indicator shown when a WeChat share starts.
 */
package com.ralneno.driver.user.ui.activity.center.delegation

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.utils.QrCodeUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.map.CartParamsPopup
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.common.checkUserAuth
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.provider.ui.activity.AuditCompanyBaseActivity
import com.ralneno.driver.provider.ui.activity.AuditPersonalBaseActivity
import com.ralneno.driver.provider.weiget.SelectAuthPopup
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.GoodsEntity

import kotlinx.android.synthetic.main.activity_goods_detail.*

import org.jetbrains.anko.startActivity

class GoodsDetailActivity : BaseActivity(), ShareBoardlistener, UMShareListener {

    /**
     * Assigned only in initData when the "goodsInfo" extra exists; every click handler and both
     * share methods read it.
     */
    private lateinit var goodsInfo: GoodsEntity
    /**
     * Built by shareContent and reused by onclick when a platform is picked on the board, so it
     * must be assigned before the board can fire.
     */
    private lateinit var web: UMWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initData because the synthetic view references used there only
        // resolve after setContentView.
        setContentView(R.layout.activity_goods_detail)
        initData()
        initEvent()
    }

    private fun initData() {
        // The views are filled only when the extra is present; otherwise they keep their layout
        // defaults.
        intent.getParcelableExtra<GoodsEntity>("goodsInfo")?.let {
            goodsInfo = it
            initViewData()
        }
    }

    /**
     * 初始化页面数据
     * */
    private fun initViewData() {
        mGoodsNameTv.text = goodsInfo.goodsName
        mGoodsTypeTv.text = ClientUtils.checkFace(goodsInfo.operationCategoryName)
        mGoodsWeightTv.text = "${goodsInfo.goodsWeight} ${goodsInfo.goodsUnit}"
        // A null or empty address shows the "no detailed address" placeholder instead of a blank
        // line.
        mStartLocationTv.text = if (goodsInfo.startAddress.isNullOrEmpty()) "无详细地址" else goodsInfo.startAddress
        mEndLocationTv.text = if (goodsInfo.endAddress.isNullOrEmpty()) "无详细地址" else goodsInfo.endAddress
        // Null province, city or county parts become empty strings before formatting, so the
        // formatter never receives null.
        mStartTv.text = LocationUtil.formatLocation(goodsInfo.startProvince ?: "", goodsInfo.startCity
                ?: "", goodsInfo.startCounty ?: "")
        mEndTv.text = LocationUtil.formatLocation(goodsInfo.endProvince ?: "", goodsInfo.endCity
                ?: "", goodsInfo.endCounty ?: "")
        goodsInfo.distance.let {
            // A distance of exactly 0.0 hides the mileage with INVISIBLE, which keeps its layout
            // space; the text at the mileage line is still set.
            if (it == 0.0) mDistance.visibility = View.INVISIBLE else mDistance.visible()
        }
        mHeaderBar.showRightImageBtn()
        mHeaderBar.setRightImageRes(R.mipmap.icon_share_gray)
        mCartTypeTv.text = ClientUtils.checkFace(goodsInfo.vehicleTypeText)
        mClaimTv.text = ClientUtils.checkEmpty(goodsInfo.vehicleAsk)
        mAskTv.text = ClientUtils.checkEmpty(goodsInfo.otherDescribe)
        mDistance.text = "运输里程${ClientUtils.doubleFormatInt(goodsInfo.distance)}km"
        mCreateTimeTv.text = "发布于 ${goodsInfo.createTimeStr}"
        mCartTypeTv.text = ClientUtils.checkFace(goodsInfo.vehicleTypeText)
        // A null, empty or "0" validDay counts as long-term valid; for example "3" becomes
        // "3天内有效".
        mENdDateTv.text = if (goodsInfo.validDay.isNullOrEmpty() || (goodsInfo.validDay == "0")) "长期有效" else "${goodsInfo.validDay}天内有效"
        //价格为0显示电议，否则为：xx元/货物单位
        val goodsPrice = if (goodsInfo.goodsPrice == 0.0) {
            "电议"
        } else {
            // Keeps the text before the decimal point: a price of 120.0 gives "120.0", the dot is
            // at index 3, so "120" plus "元/" and the goods unit is shown.
            goodsInfo.goodsPrice.toString().run {
                val dotIndex = this.indexOf(".")
                val cutValue = this.substring(0, dotIndex)
                "${cutValue}元/${goodsInfo.goodsUnit}"
            }
        }

        //结算方式为空时显示电议
        val settlementMode = if (goodsInfo.settlementModeStr.isNullOrEmpty()) "电议" else goodsInfo.settlementModeStr
        mGoodsPriceTv.text = goodsPrice
        mPayTypeTv.text = settlementMode
    }

    /**
     * 初始化页面事件
     * */
    private fun initEvent() {
        //拨打电话
        mCallPhoneBtn.onClick {
            // The branches are tried in order. If checkUserAuth() passes, the call goes ahead.
            // Otherwise a user who is not logged in is sent to login, an authStatus of "1" gets
            // the pending-review toast, and anyone else is prompted to certify.
            when {
                checkUserAuth() -> {
                    //这条货物是否有托运人所属电话，
                    if (!StringUtils.isEmpty(goodsInfo.consignorTel)) {
                        ClientUtils.callPhone(goodsInfo.consignorTel ?: "")
                    } else {
                        // Reached only when consignorTel is null or empty, so the number inside
                        // the message is always blank.
                        Toast.makeText(this@GoodsDetailActivity, "联系方式 ${goodsInfo.consignorTel ?: ""} 有误", Toast.LENGTH_SHORT).show()
                    }
                }
                !isLogin() -> {
                    CommonHintPopup.Builder()
                            .setHintText("登录后才能进行此操作，快点登录吧～")
                            .setTitleText("提示").setOkBtnText("登录")
                            .setClickListener(object : CommonHintPopup.IOnClickListener {
                                override fun onOk() {
                                    // Opens the login screen through the ARouter path; dismissing
                                    // the popup does nothing.
                                    ARouter.getInstance()
                                            .build("/userCenter/login")
                                            .navigation()
                                }

                                override fun onCancel() {
                                }
                            }).show()
                }
                authStatus == "1" -> Toast.makeText(this@GoodsDetailActivity, "您的认证已提交，请等待认证通过", Toast.LENGTH_LONG).show()
                else -> {
                    CommonHintPopup.Builder()
                            .setHintText("对不起，认证后才能拨打货主电话，立即前往认证吧！")
                            .setTitleText("用户提醒").setOkBtnText("立即认证")
                            .setClickListener(object : CommonHintPopup.IOnClickListener {
                                override fun onOk() {
                                    // Leads to the certification flow, which depends on
                                    // authStatus.
                                    goToMyAuditPage()
                                }

                                override fun onCancel() {
                                }
                            }).show()
                }
            }
        }
        //分享内容
        mHeaderBar.rightImgBtn().onClick {
            shareContent()
        }
        //查看地图
        mShowMapTv.onClick {
            // The popup collects width, height and vehicle count as strings. They are passed with
            // the listing to GoodsMapActivity under the keys "width", "height" and "num".
            CartParamsPopup.Builder()
                    .setOnOkClickListener(object : CartParamsPopup.IOnOkClickListener {
                        override fun onOk(width: String, height: String, cartNum: String) {
                            startActivity<GoodsMapActivity>("width" to width,
                                    "height" to height, "num" to cartNum,
                                    "goodsInfo" to goodsInfo)
                        }
                    }).show()
        }
    }

    /**
     * 处理跳转到审核界面逻辑
     * */
    fun goToMyAuditPage() {
        // An empty or "0" authStatus lets the user choose between personal and company
        // certification. Any other status goes straight to the matching screen.
        when {
            TextUtils.isEmpty(authStatus) || authStatus == "0" -> {
                SelectAuthPopup.Builder()
                        .setOnOkClickListener(object : SelectAuthPopup.IOnClickBtnListener {
                            override fun onUnit() {
                                startActivity<AuditPersonalBaseActivity>()
                            }

                            override fun onCompany() {
                                startActivity<AuditCompanyBaseActivity>()
                            }

                        }).show()
            }

            else -> {
                // BaseConstant.authTypeIsDriver picks the personal screen; otherwise the company
                // screen opens.
                if (BaseConstant.authTypeIsDriver) startActivity<AuditPersonalBaseActivity>() else startActivity<AuditCompanyBaseActivity>()
            }
        }
    }

    /**
     * 分享页面内容
     * */
    fun shareContent() {
        // These give the two place names in the share title, such as "A→B 有货找车 点击查看".
        var startCity = LocationUtil.formatLocationAndGetSecondName(goodsInfo.startCity, goodsInfo.startCounty)
        var endCity = LocationUtil.formatLocationAndGetSecondName(goodsInfo.endCity, goodsInfo.endCounty)
        val thumb = UMImage(this, R.mipmap.icon_wx_share)
        // The shared link is the H5 base URL plus the source-share page with the listing id.
        // onclick rebuilds the same string for copying.
        var linkUrl = BaseConstant.BASE_H5_URL + "appPage/sourceShare?id=${goodsInfo.id}"
        web = UMWeb(linkUrl)
        web.title = "$startCity→$endCity 有货找车 点击查看"
        web.setThumb(thumb)
        web.setDescription("一手危险品货车信息每日海量更新")
        // The board shows WeChat, WeChat Moments and one custom copy button. This activity
        // receives both the share results and the board clicks.
        ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton(getString(R.string.umeng_sharebutton_custom), getString(R.string.umeng_sharebutton_custom), "icon_copy", "icon_copy")
                .setCallback(this)
                .setShareboardclickCallback(this)
                .open()
    }

    /**
     * 友盟分享回调
     * */
    override fun onStart(shareMedia: SHARE_MEDIA?) {
        // Only WeChat targets show a loader, and only when WeChat is installed; otherwise a toast
        // asks the user to install it.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (QrCodeUtil.isWeixinAvilible(this)) {
                BaoLoader.showLoading(this@GoodsDetailActivity)
            } else {
                Toast.makeText(this@GoodsDetailActivity, "请安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Success, error and cancel all stop the loader started in onStart.
     */
    override fun onResult(shareMedia: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
        BaoLoader.stopLoading()
    }

    override fun onCancel(shareMedia: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the share SDK so it can deliver the outcome of the launched share
        // app to the callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called for every board tap. A null shareMedia means a custom button was tapped.
     */
    override fun onclick(snsPlatform: SnsPlatform, shareMedia: SHARE_MEDIA?) {
        val linkUrl = BaseConstant.BASE_H5_URL + "appPage/sourceShare?id=${goodsInfo.id}"
        //shareMedia==null为复制链接
        if (shareMedia == null) {
            // The keyword matches the string given to addButton in shareContent, which identifies
            // the copy button.
            if (snsPlatform.mKeyword == getString(R.string.umeng_sharebutton_custom)) {
                ClientUtils.copyText(linkUrl)
                Toast.makeText(this@GoodsDetailActivity, "链接复制成功", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Shares the web object built in shareContent to the chosen platform with this
            // activity as callback.
            ShareAction(this).setPlatform(shareMedia).setCallback(this).withMedia(web).share()
        }
    }
}
