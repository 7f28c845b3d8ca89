/*
 * Shows one cargo listing passed in through the launching intent, and lets the driver call,
 * favourite, share, report, or open map and route views for it. onCreate runs init, initData,
 * initEvent and initShared in order, then logs a contact record. initData fills the views from the
 * intent's GoodsEntity, asks the presenter for fresh details, and starts an asynchronous truck
 * route search from the stored phone location to the cargo's loading point. Presenter callbacks
 * and the collection taps share the isCollected flag. The share board builds a UMWeb that its
 * platform callback later reuses.
 */
package com.ralneno.driver.transaction.ui.activity.goods

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckRouteRestult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.setSrc
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.DateUtils
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.utils.QrCodeUtil
import com.ralneno.driver.base.widget.dialog.ServicePopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.map.CartParamsPopup
import com.ralneno.driver.base.widget.map.SelectMapDialog
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.injection.module.ShareModule
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.injection.component.DaggerGoodsComponent
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.presenter.goods.GoodsDetailPresenter
import com.ralneno.driver.transaction.presenter.goods.view.GoodsDetailView

import kotlinx.android.synthetic.main.activity_goods_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 货源详情
 */
class GoodsDetailActivity : BaseMvpActivity<GoodsDetailPresenter>(), GoodsDetailView,
    RouteSearch.OnTruckRouteSearchListener, ShareBoardlistener, UMShareListener {

    /**
     * Set only in initData from the intent extra; every handler and callback below reads it.
     */
    private lateinit var goodsInfo: GoodsEntity

    /**
     * Decides whether a collection tap adds or deletes; updated by the initial data, the detail
     * refresh and both collection callbacks.
     */
    private var isCollected = false
    private lateinit var mRouteSearch: RouteSearch

    /**
     * Holds the last successful truck route result; stays null until onTruckRouteSearched gets a
     * non-empty path list.
     */
    private var truckRouteResult: TruckRouteRestult? = null
    /**
     * Both points are overwritten in initData before the only route search runs, so these literals
     * are never searched.
     */
    private var mStartPoint = LatLonPoint(36.068915,103.774902)
    private var mEndPoint = LatLonPoint( 34.259429, 108.947050 )

    /**
     * Built in shareContent and reused by onclick, so a platform share can only run after the
     * share board has been opened once.
     */
    private lateinit var web: UMWeb


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_detail)
        // init must run before initData, because initData ends by calling searchRouteResult, which
        // needs mRouteSearch.
        init()
        initData()
        initEvent()
        initShared()
        // Needs the intent to carry a GoodsEntity under "goodsInfo"; without it goodsInfo was
        // never assigned and this read throws.
        mPresenter.submitContactLog(ContactLogParams(goodsInfo.id.toString(), "1"))

    }

    private fun init(){
        mRouteSearch = RouteSearch(this)
        mRouteSearch.setOnTruckRouteSearchListener ( this )
    }

    /**
     * Fallback start location, used when no location string is stored in preferences.
     */
    private var locationEntity = LocationEntity("36.068915", "103.774902")

    private fun initData() {
        // Everything below depends on the extra; without it no view is filled and no route search
        // starts.
        intent.getParcelableExtra<GoodsEntity>("goodsInfo")?.let {
            goodsInfo = it
           initViewData()
            initObserve()
            mPresenter.getGoodsDetail(it.id.toString())
            //初始化起点手机当前的位置
            (ConvertObjUtils.str2Obj(AppPrefsUtils.getString("location")) as LocationEntity?)?.let { locationEntity = it }
            mStartPoint = LatLonPoint( locationEntity.latitude.toDouble(), locationEntity.longitude.toDouble() )
            //初始化终点为货源的起点
            mEndPoint = LatLonPoint( goodsInfo.startDimension, goodsInfo.startLongitude
            )

            // The route starts from the location stored by the last fix, or from the initial
            // coordinates of locationEntity when none is stored yet.
            searchRouteResult()
        }
    }

    /**
     * 开始搜索路径规划方案
     * 搜索完毕后调用OnTruckRouteSearchListener的回调显示卡车路线规划结果
     */
    private fun searchRouteResult() {
        // The query is sent asynchronously; the result comes back through onTruckRouteSearched,
        // which this activity registered in init.
        val fromAndTo = RouteSearch.FromAndTo( mStartPoint, mEndPoint )
        val query = RouteSearch.TruckRouteQuery( fromAndTo, 1,null , 4 )
        query.setTruckAxis ( 1.0f )
        query.setTruckHeight ( 1.0f )
        query.setTruckWidth ( 1.0f )
        query.setTruckLoad ( 30.0f )
        mRouteSearch.calculateTruckRouteAsyn ( query )
    }


    /**
     * Each LocationEvent replaces locationEntity, first with the event's entity and then with the
     * value re-read from preferences. The subscription is tied to this activity and removed in
     * onDestroy.
     */
    private fun initObserve() {
        Bus.observe<LocationEvent>()
            .subscribe {t: LocationEvent ->
                locationEntity = t.mLocationEntity
                val locationStr = AppPrefsUtils.getString("location")
                locationEntity = ConvertObjUtils.str2Obj(locationStr!!) as LocationEntity
            }
            .registerInBus(this)

    }

    private fun initViewData() {
        mGoodsNameTv.setText(goodsInfo.goodsName)
        mGoodsTypeTv.setText(ClientUtils.checkFace(goodsInfo.operationCategoryName))
        mGoodsWeightTv.setText(goodsInfo.goodsWeight.toString() + " " + goodsInfo.goodsUnit)
        mNumTv.setText("货源编号 " + goodsInfo.marketNo)
        mPublish.setText("发布于" + goodsInfo.createTimeStr)

        // A null or empty detail address becomes "", so the label ends in a trailing space after
        // the formatted province, city and county.
        val startAddr = if (goodsInfo.startAddress.isNullOrEmpty()) {
            ""
        } else {
            goodsInfo.startAddress
        }
        val endAddr = if (goodsInfo.endAddress.isNullOrEmpty()) {
            ""
        } else {
            goodsInfo.endAddress
        }

        mStartTv.setText(
            LocationUtil.formatLocation(
                goodsInfo.startProvince ?: "",
                goodsInfo.startCity ?: "",
                goodsInfo.startCounty ?: ""
            ) + " " + startAddr
        )
        mEndTv.setText(
            LocationUtil.formatLocation(
                goodsInfo.endProvince ?: "",
                goodsInfo.endCity ?: "",
                goodsInfo.endCounty ?: ""
            ) + " " + endAddr
        )
        mCartTypeTv.setText(ClientUtils.checkFace(goodsInfo.vehicleTypeText))

        // An empty validDay, "0" or the literal long-term label all show the long-term label. Any
        // other value formats effectiveTime, which must then be non-null.
        mEndDateView.setText(
            when {
                StringUtils.isEmpty(goodsInfo.validDay) -> "长期有效"
                goodsInfo.validDay == "0" -> "长期有效"
                goodsInfo.validDay == "长期有效" -> "长期有效"
                else -> {
                    LogUtils.e(goodsInfo.effectiveTime.toString())
                    DateUtils.formatTTime(goodsInfo.effectiveTime!!).toString()
                }
            }

        )

        mAskTv.setText(
            if (ClientUtils.checkEmpty(goodsInfo.otherDescribe) == "无") {
                "联系时请说是在危好运APP上看到的，谢谢。"
            } else {
                goodsInfo.otherDescribe
            }
        )
        // Distance as sent with the listing; the route search fills mDistanceEndTv separately.
        mDistance.setText("${ClientUtils.doubleFormatInt(goodsInfo.distance)}km")

        mHeaderBar.showRightImageBtn()
        mHeaderBar.setRightImageRes(R.mipmap.icon_share_gray)


        //右侧服务图标
        mHeaderBar.setRightLeftClickEnable(true)
        mHeaderBar.setRightLeftImageRes(R.mipmap.icon_server)
        // The header's right-left button opens the service popup; the right button is wired to
        // sharing in initShared.
        mHeaderBar.setOnRightLeftClickListener(object : HeaderBar.IOnRightLeftClickListener {
            override fun onClick() {
                ServicePopup.Builder().show()
            }
        })

        //价格。
        mGoodsPriceTv.setText(if (goodsInfo.goodsPrice.isNullOrEmpty() || goodsInfo.goodsPrice == "0") {
            "电议"
        } else {
            // The highlight colour is set only on the priced branch, so a negotiated price keeps
            // the default colour.
            mGoodsPriceTv.setTextColor(Color.parseColor("#F87D66"))
            val goodsPrice = goodsInfo.goodsPrice.toString()
            // Everything after the first dot is dropped, with no rounding. For example "120.50"
            // with unit "吨" shows "120元/吨", "0" or empty shows the negotiated label, and a price
            // with no dot is shown whole.
            val p = goodsPrice.indexOf(".")
            "${if (p >= 0) goodsPrice.substring(0, p) else goodsPrice}元/${goodsInfo.goodsUnit}"
        })

        //支付
        mPayTypeTv.setText(
            if (goodsInfo.settlementModeStr.isNullOrEmpty())"电议"  else goodsInfo.settlementModeStr
        )

        mUserHeadIv.setSrc(goodsInfo.shopLogo ?: "")
        // The unaudited tag is the default and is replaced only when shopAuthStatus is 2.
        mAuditStatusIv.setImageResource(R.mipmap.icon_un_audit_detail_tag)
        if (goodsInfo.shopAuthStatus == 2) {
            mAuditStatusIv.setImageResource(R.mipmap.icon_audit_detail_tag)
        }

        // An audited shop shows its company name. Otherwise the nickname is shown, or, if there is
        // none, the masked mobile number.
        if (goodsInfo.shopAuthStatus == 2) {
            mCompanyTv.setText(goodsInfo.shopCompanyName ?: "")
        } else {
            if (goodsInfo.shopNickName.isNullOrEmpty()) {
                mCompanyTv.setText((HideDataUtil.hidePhoneNo(goodsInfo.uMobile ?: "13800000000")))
            } else {
                mCompanyTv.setText(goodsInfo.shopNickName!!)
            }
        }

        //加急 置顶 需要显示的icon的逻辑
        if (goodsInfo.isTop != 0 || goodsInfo.isHighQuality != 0 || goodsInfo.isUrgent != 0) {
            mTopView.visible()
            if (goodsInfo.isTop == 1 || goodsInfo.isTop == 2) {
                mTopTv.visible()
            }
            if (goodsInfo.isHighQuality == 1) {
                mGoodIv.visible()
            }
            if (goodsInfo.isUrgent == 1) {
                mFirstIv.visible()
            }
        } else {
            mTopView.gone()
        }

        //信息预警
        if (goodsInfo.isWarning == 1) {
            mErrorAlertLl.visible()
            // The close handler is attached only when the warning bar is shown.
            mCloseIv.onClick {
                mErrorAlertLl.gone()
            }
        }

        //是否收藏
        if (goodsInfo.collected) {
            collection_img.setImageResource(R.mipmap.ic_detail_collection_ed)
        } else {
            collection_img.setImageResource(R.mipmap.ic_detail_collection)
        }
        // Seeds the toggle from the intent data; onGoodsDetailResult may change it once the
        // refreshed details arrive.
        isCollected = goodsInfo.collected


    }

    /**
     * 点击事件
     */
    private fun initEvent() {
        //拨打电话
        mCallPhoneBtn.onClick {
            // checkLogin is the gate for calling, collecting and feedback; nothing runs unless it
            // returns true.
            if (checkLogin()) {
                if (!StringUtils.isEmpty(goodsInfo.consignorTel)) {
                    // The presenter receives the raw consignor number and the goods id and
                    // produces the encrypted number itself.
                    mPresenter.getEncryptPhone(
                        goodsInfo.consignorTel ?: "4000000000",
                        goodsInfo.id.toString()
                    )
                } else {
                    toast("联系方式 ${goodsInfo.consignorTel ?: ""} 有误")

                }

            }
        }
        //查看线路
        mShowMapTv.onClick {
            // Only longitudes are checked; a zero or negative value at either end blocks route
            // planning.
            if (goodsInfo.startLongitude <= 0.0 || goodsInfo.endLongitude <= 0.0 ) {
                toast("经纬度信息错误，无法提供线路规划")
            } else {
                CartParamsPopup.Builder()
                    .setOnOkClickListener(object :
                        CartParamsPopup.IOnOkClickListener {
                        override fun onOk(width: String, height: String, cartNum: String) {

                            // The popup's width, height and vehicle count are passed as strings
                            // together with the whole GoodsEntity.
                            startActivity<GoodsMapActivity>(
                                "width" to width,
                                "height" to height,
                                "num" to cartNum,
                                "goodsInfo" to goodsInfo
                            )

                        }
                    })
                    .show()
            }


        }

        mGoMapLl.onClick {
            // Navigation targets the loading point and uses the start label exactly as displayed,
            // detail address included.
            val selectMapDialog = SelectMapDialog(this)
            selectMapDialog.setLocationInfo(
                ServiceEntity(
                    0,
                    address = mStartTv.text.toString(),
                    dimension = goodsInfo.startDimension.toString(),
                    longitude = goodsInfo.startLongitude.toString()
                )
            ).showPopupWindow()
        }

        mCollectLl.onClick {
            if (checkLogin()) {
                // Only a presenter success callback flips isCollected, so a failed request leaves
                // the icon and flag unchanged.
                if (isCollected) {
                    mPresenter.deleteCollection(goodsInfo.id.toString())
                } else {
                    mPresenter.addCollection(goodsInfo.id.toString())
                }
            }
        }

        mFeedbackView.onClick { if (checkLogin()) startActivity<GoodsFeedbackActivity>("goodsInfo" to goodsInfo) }

    }


    private fun initShared() {
        mHeaderBar.rightImgBtn().onClick { shareContent() }
    }

    override fun injectComponent() {
        DaggerGoodsComponent.builder()
            .activityComponent(activityComponent)
            .addressModule(AddressModule())
            .goodsModule(GoodsModule())
            .goodsTypeModule(GoodsTypeModule())
            .shareModule(ShareModule())
            .build()
            .inject(this)
        // Assigned after injection so the presenter has a view to report results to.
        mPresenter.mView = this

    }

    override fun onTruckRouteSearched(result: TruckRouteRestult?, rCode: Int) {
        // Only rCode 1000 with at least one path is used; any other outcome leaves the distance
        // label unchanged.
        if (rCode == 1000){
                if(result != null && result.paths != null
                    && result.paths.size > 0) {
                    truckRouteResult = result
                    // Only the first path is shown; it is the route from the phone location to the
                    // loading point.
                    val truckPath = truckRouteResult!!.paths[0]
                    truckPath?.let {
                        //公里数
                        mDistanceEndTv.setText("${ClientUtils.toKilometer(it.distance)} 公里")
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the LocationEvent subscription registered in initObserve.
        Bus.unregister(this)
    }

    /**
     * Only uMobile and the collected state are taken from the refreshed entity; every other field
     * keeps the intent's values.
     */
    override fun onGoodsDetailResult(goodsEntity: GoodsEntity) {
        goodsInfo.uMobile = goodsEntity.uMobile
        if (goodsEntity.collected) {
            isCollected = true
            collection_img.setImageResource(R.mipmap.ic_detail_collection_ed)
        } else {
            collection_img.setImageResource(R.mipmap.ic_detail_collection)
            isCollected = false
        }
    }

    override fun onCollectionSuccess() {
        isCollected = true
        ToastUtils.showShort("收藏成功")
        collection_img.setImageResource(R.mipmap.ic_detail_collection_ed)
    }

    override fun onDeleteCollectionSuccess() {
        isCollected = false
        ToastUtils.showShort("取消收藏")
        collection_img.setImageResource(R.mipmap.ic_detail_collection)
    }

    /**
     * 分享
     **/

    private fun shareContent() {
        // Origin and destination text for the share title, built from province, city and county
        // with null parts as "".
        val s1 = LocationUtil.formatSecondLocation(goodsInfo.startProvince?:"",goodsInfo.startCity?:"",goodsInfo.startCounty ?:"")
        val s2 = LocationUtil.formatSecondLocation(goodsInfo.endProvince?:"",goodsInfo.endCity?:"",goodsInfo.endCounty?:"")
        val image = UMImage(this, R.mipmap.icon_wx_share)//资源文件
        val url = BaseConstant.H5_GOODS_DETAIL + goodsInfo.id
        web = UMWeb(url)
        web.setTitle("$s1 -> $s2  有新货源，点击查看")
        web.setThumb(image)
        web.setDescription("一手危险品货源信息每日海量更新")
        // The board lists WeChat, WeChat Moments and one custom copy-link button. Taps on it go to
        // onclick, and share progress goes to the UMShareListener methods below.
        ShareAction(this).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                addButton(getString(R.string.umeng_sharebutton_custom),getString(R.string.umeng_sharebutton_custom),
                "icon_copy","icon_copy")
            .setCallback(this)
            .setShareboardclickCallback ( this )
            .open()

    }

    override fun onStart(share_media: SHARE_MEDIA?) {
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // The loader is shown only when WeChat is installed; onResult, onError and onCancel
            // each stop it.
            if (QrCodeUtil.isWeixinAvilible(this)) {
                BaoLoader.showLoading(this)
            } else {
                toast("请安装微信")
            }
        }
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        BaoLoader.stopLoading()
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA?) {
        val url = BaseConstant.H5_GOODS_DETAIL + goodsInfo.id
        // A null platform means the custom button was tapped; it is matched by keyword against the
        // same string used to create it.
        if (share_media == null ){
            if(snsPlatform.mKeyword == getString(R.string.umeng_sharebutton_custom) ) {
                ClientUtils.copyText(url)
                toast("链接复制成功")
            }
        }else{
            // Shares the UMWeb built in shareContent directly to the tapped platform, with this
            // activity receiving the callbacks.
            ShareAction ( this )
                .setPlatform ( share_media )
                .setCallback (this )
                .withMedia ( web )
                .share ()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the Umeng share SDK so it can deliver the share callbacks.
        UMShareAPI.get(this).onActivityResult ( requestCode, resultCode, data );
    }
}
