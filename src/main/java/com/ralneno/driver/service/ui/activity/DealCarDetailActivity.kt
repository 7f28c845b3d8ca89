/*
 * Shows the detail page for one buy-car or sell-car listing and lets the user report it, save or
 * unsave it, open the service popup, or call the poster. The listing arrives as a serialized
 * extra, and the "TYPE" extra decides whether it is read as a BuyCarEntity or a SellCarEntity.
 * initView sets up the header, the tag grid and the warning banner, then initData fills the views
 * from the entity and wires the buttons. Save, unsave and contact actions go through the injected
 * presenter, which reports back through the VehicleSalesView callbacks that update mIsCollected
 * and the save icon.
 */
package com.ralneno.driver.service.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.dialog.ServicePopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.CarDetailTagAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.VehicleSalesPresenter
import com.ralneno.driver.service.presenter.view.VehicleSalesView
import com.ralneno.driver.service.util.MyUtil
import kotlinx.android.synthetic.main.activity_deal_car_detail.*

//购车或卖车内容详情
class DealCarDetailActivity : BaseMvpActivity<VehicleSalesPresenter>(), VehicleSalesView {

    // Only one of the two entities is ever assigned, depending on the TYPE extra; reading the
    // other would throw because it is lateinit.
    lateinit var mSellCarEntity: SellCarEntity
    lateinit var mBuyCarEntity: BuyCarEntity
    // Built in initView over mDetailTag, so initView must run before initData adds tags to it.
    lateinit var carDetailTagAdapter: CarDetailTagAdapter
    // Holds the current saved state; the collect click reads it to pick add or remove, and the
    // success callbacks flip it.
    private var mIsCollected: Boolean = false
    private val mDetailTag = mutableListOf<String>()
    // Set to "我要买车" only on the buy path and left empty otherwise, so any other value maps to the
    // "sc" type code.
    private var mType = ""
    // The listing id as text, sent with reports, collect calls and contact records; it stays empty
    // if no item extra was passed.
    private var mId = ""
    // Number dialed when the user confirms the call popup.
    private var mMobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal_car_detail)
        // initView must come first: initData calls carDetailTagAdapter, which initView assigns.
        initView()
        initData()
    }

    private fun initView() {

        mHeadBar.showRightImageBtn()
        mHeadBar.setRightImageRes(R.mipmap.ic_car_report)
        mHeadBar.setRightClickEnable(true)
        // The report button opens the feedback screen with the listing's type code and id.
        mHeadBar.setOnRightClickListener(object : HeaderBar.IOnRightClickListener {
            override fun onClick() {
                val intent = Intent(applicationContext, FeedBackReportActivity::class.java)
                // "bc" for a buy listing and "sc" for anything else, the same mapping used for
                // collect and contact calls.
                intent.putExtra("FEED_TYPE", if (mType.equals("我要买车")) "bc" else "sc")
                intent.putExtra("INFO_ID", mId)
                startActivity(intent)
            }
        })

        // Two-column grid for the sell-car tags, which are shown only on the sell path.
        tag_recyclerview.layoutManager = GridLayoutManager(this, 2)//网格布局，一行2个

        // The adapter is given the same mutable list that initData fills later.
        carDetailTagAdapter = CarDetailTagAdapter(mDetailTag)
        tag_recyclerview.adapter = carDetailTagAdapter


        // Closing the banner only hides it; nothing is stored, so it comes back the next time the
        // screen opens.
        mCloseIv.setOnClickListener {

            mErrorAlertLl.visibility = View.GONE
        }

    }

    private fun initData() {

        // Any TYPE value other than "我要买车", including a missing extra, takes the sell-car branch.
        if ("我要买车" == intent.getStringExtra("TYPE")) {//买车
            mType = "我要买车"
            val dataObj = intent.getSerializableExtra("ARG_ITEM")
            if (dataObj != null) {
                // An unchecked cast: the extra must really be a BuyCarEntity, or this throws
                // ClassCastException.
                mBuyCarEntity = dataObj as BuyCarEntity
                var uid = mBuyCarEntity.uid
                // A uid of 0 marks an official listing, which gets the fixed official name and
                // default official avatar instead of user data.
                if (mBuyCarEntity.uid == 0) {//如果是0，即是官方发布的

                    name.text = "顺捷达官方"

                    Glide.with(this)
                            .load("")
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .error(R.mipmap.ic_default_offical)
                            .placeholder(R.mipmap.ic_default_offical)
                            .fallback(R.mipmap.ic_default_offical)
                            .into(photo)

                    // Setting auth here, before the badge check further down, is what makes
                    // official listings show the authenticated badge.
                    mBuyCarEntity.auth = true//如果是官方发布的，就显示已认证用户
                } else {//个人或者公司用户
                    //用户名昵称信息
                    if (MyUtil.checkIsNullOrEmpty(mBuyCarEntity.nickName)) {
                        // The display name falls back from nickname to the masked mobile, then to
                        // an empty string when both are null or empty.
                        if (MyUtil.checkIsNullOrEmpty(mBuyCarEntity.mobile)) {
                            name.text = ""
                        } else {
                            name.text = HideDataUtil.hidePhoneNo(mBuyCarEntity.mobile)
                        }
                    } else {
                        name.text = mBuyCarEntity.nickName
                    }
                    //用户头像
                    Glide.with(this)
                            .load(mBuyCarEntity.logo)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .error(R.mipmap.icon_default_head)
                            .placeholder(R.mipmap.icon_default_head)
                            .fallback(R.mipmap.icon_default_head)
                            .into(photo)
                }

                mId = mBuyCarEntity.id.toString()

                mMobile = mBuyCarEntity.mobile

                time.text = mBuyCarEntity.createTimeStr

                //地址信息
                if (MyUtil.checkIsNullOrEmpty(mBuyCarEntity.province)) {
                    if (MyUtil.checkIsNullOrEmpty(mBuyCarEntity.city)) {
                        address.text = "全国"
                    } else {
                        address.text = mBuyCarEntity.city.replace("null", "")
                    }
                } else {
                    // Kotlin string concatenation turns a null city into the text "null", so the
                    // replace removes it; for example "浙江省" + null gives "浙江省null", which becomes
                    // "浙江省".
                    address.text = (mBuyCarEntity.province + mBuyCarEntity.city).replace("null", "")
                }

                mtitle.text = mBuyCarEntity.title
                // A value of "0" after removeStr means the price is negotiable; any other value
                // gets "万元" appended, so "12" shows as "12万元".
                price.text = if (MyUtil.removeStr(mBuyCarEntity.expectFee) == "0") "议价" else MyUtil.removeStr(mBuyCarEntity.expectFee) + "万元"
                desc.text = mBuyCarEntity.content
                mIsCollected = mBuyCarEntity.collected
                // The warning banner starts hidden and is only made visible here; it is never
                // hidden again except by the close button.
                if (mBuyCarEntity.warning) {
                    mErrorAlertLl.visibility = View.VISIBLE
                }

                // The badge's background, text and text color change together so the two states
                // look different.
                if (mBuyCarEntity.auth) {
                    //如果用户已经认证
                    auth_status.setBackgroundResource(R.drawable.shape_authed)
                    auth_status.text = "认证用户"
                    auth_status.setTextColor(Color.parseColor("#333333"))
                } else {
                    auth_status.setBackgroundResource(R.drawable.shape_no_auth)
                    auth_status.text = "普通用户"
                    auth_status.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        } else {//卖车
            // The tag grid is only shown for sell listings, because only they have mileage, plate
            // date and emission data.
            tag_recyclerview.visibility = View.VISIBLE
            val dataObj = intent.getSerializableExtra("ARG_ITEM")
            if (dataObj != null) {
                // An unchecked cast as well: the extra must really be a SellCarEntity.
                mSellCarEntity = dataObj as SellCarEntity
                var uid = mSellCarEntity.uid
                if (mSellCarEntity.uid == 0) {//如果是0，即是官方发布的

                    name.text = "顺捷达官方"

                    Glide.with(this)
                            .load(mSellCarEntity.logo)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .error(R.mipmap.ic_default_offical)
                            .placeholder(R.mipmap.ic_default_offical)
                            .fallback(R.mipmap.ic_default_offical)
                            .into(photo)

                    // As on the buy path, this must run before the auth badge check below.
                    mSellCarEntity.auth = true//如果是官方发布的，就显示已认证用户
                } else {//个人或者公司用户
                    //用户名昵称信息
                    if (MyUtil.checkIsNullOrEmpty(mSellCarEntity.nickName)) {
                        if (MyUtil.checkIsNullOrEmpty(mSellCarEntity.mobile)) {
                            name.text = ""
                        } else {
                            name.text = HideDataUtil.hidePhoneNo(mSellCarEntity.mobile)
                        }
                    } else {
                        name.text = mSellCarEntity.nickName
                    }
                    //用户头像
                    Glide.with(this)
                            .load(mSellCarEntity.logo)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .error(R.mipmap.icon_default_head)
                            .placeholder(R.mipmap.icon_default_head)
                            .fallback(R.mipmap.icon_default_head)
                            .into(photo)
                }
                // The sell path stores the id, saved state and mobile the same way as the buy
                // path, so the shared handlers below work for either type.
                mId = mSellCarEntity.id.toString()
                mIsCollected = mSellCarEntity.collected
                mMobile = mSellCarEntity.mobile
                time.text = mSellCarEntity.createTimeStr

                //地址信息
                if (MyUtil.checkIsNullOrEmpty(mSellCarEntity.province)) {
                    if (MyUtil.checkIsNullOrEmpty(mSellCarEntity.city)) {
                        address.text = "全国"
                    } else {
                        address.text = mSellCarEntity.city.replace("null", "")
                    }
                } else {
                    address.text = (mSellCarEntity.province + mSellCarEntity.city).replace("null", "")
                }

                mtitle.text = mSellCarEntity.title
                price.text = if (MyUtil.removeStr(mSellCarEntity.expectFee) == "0") "议价" else MyUtil.removeStr(mSellCarEntity.expectFee) + "万元"
                desc.text = mSellCarEntity.content

                if (mSellCarEntity.warning) {
                    mErrorAlertLl.visibility = View.VISIBLE
                }
                //车辆图片信息
                var images_arr: List<String> = emptyList()
                //截取图片数组
                if (mSellCarEntity.picture != null) {
                    // The picture field holds comma-separated image URLs; the number of parts
                    // decides how many image views are shown.
                    images_arr = mSellCarEntity.picture.split(",")
                }

                // Each count from 1 to 4 shows that many views in order and loads the matching URL
                // into each; for example "a.jpg,b.jpg" gives size 2, so image and image1 become
                // visible.
                when (images_arr.size) {
                    1 -> {
                        image.visibility = View.VISIBLE
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[0])
                                .into(image)
                    }
                    2 -> {
                        image.visibility = View.VISIBLE
                        image1.visibility = View.VISIBLE
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[0])
                                .into(image)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[1])
                                .into(image1)
                    }
                    3 -> {
                        image.visibility = View.VISIBLE
                        image1.visibility = View.VISIBLE
                        image2.visibility = View.VISIBLE
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[0])
                                .into(image)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[1])
                                .into(image1)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[2])
                                .into(image2)
                    }
                    4 -> {
                        image.visibility = View.VISIBLE
                        image1.visibility = View.VISIBLE
                        image2.visibility = View.VISIBLE
                        image3.visibility = View.VISIBLE
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[0])
                                .into(image)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[1])
                                .into(image1)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[2])
                                .into(image2)
                        Glide.with(this)
                                .load(mSellCarEntity.picture.split(",")[3])
                                .into(image3)
                    }
                }

                //卖车车辆标签信息
                if (mSellCarEntity.mileage == null) {
                    // A null mileage still adds a tag, with only the unit and no number.
                    mDetailTag.add("万公里")
                } else {
                    mDetailTag.add(mSellCarEntity.mileage.toString() + "万公里")
                }
                // These two tags are always added, in a fixed order after the mileage tag.
                mDetailTag.add(mSellCarEntity.licensePlateDateStr + "上牌")
                mDetailTag.add(mSellCarEntity.emissionStandard + "排放标准")

                // Hands the filled list to the adapter so the grid shows the three tags.
                carDetailTagAdapter.setNewInstance(mDetailTag)

                if (mSellCarEntity.auth) {
                    //如果用户已经认证
                    auth_status.setBackgroundResource(R.drawable.shape_authed)
                    auth_status.text = "认证用户"
                    auth_status.setTextColor(Color.parseColor("#333333"))
                } else {
                    auth_status.setBackgroundResource(R.drawable.shape_no_auth)
                    auth_status.text = "普通用户"
                    auth_status.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }

        // The starting icon matches the saved state from the entity, and is the unsaved icon when
        // no item was loaded.
        if (mIsCollected) {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect_ed), null, null)
        } else {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect), null, null)
        }

        // Only sends the request; the state and icon change in onCollectSuccess or
        // onRemoveCollectSuccess once the presenter reports success.
        collect.setOnClickListener {
            if (mIsCollected) {//已经收藏就取消收藏
                mPresenter.removeCollect(mId, if (mType.equals("我要买车")) "bc" else "sc")
            } else {
                mPresenter.addCollect(mId, if (mType.equals("我要买车")) "bc" else "sc")
            }
        }

        kefu.setOnClickListener {
            ServicePopup.Builder()
                    .show()
        }

        // The contact record is sent before the confirm popup, so it is saved even if the user
        // then cancels the call.
        contact.setOnClickListener {
            //入库联系记录
            mPresenter.addContact(mId, if (mType.equals("我要买车")) "bc" else "sc")

            CommonHintPopup.Builder()
                    .setHintText("您是否要拨打电话进行咨询？")
                    .setTitleText("温馨提示")
                    .setOkBtnText("确认")
                    .setClickListener(object : CommonHintPopup.IOnClickListener {
                        override fun onOk() {
                            // Dials mMobile, which comes from the entity's mobile field.
                            ClientUtils.callPhone(mMobile)
                        }

                        override fun onCancel() {
                            LogUtils.i("")
                        }

                    })
                    .show()
        }
    }

    // Builds the Dagger component to inject mPresenter, then registers this activity as the
    // presenter's view so its callbacks reach this screen; this has to happen before any click
    // handler uses mPresenter.
    override fun injectComponent() {
        DaggerServiceComponent.builder()
                .serviceModule(ServiceModule())
                .activityComponent(activityComponent)
                .build().inject(this)

        mPresenter.setMView(this)
    }

    // This screen only uses the collect callbacks, so list, upload, dictionary, address and
    // publish results are left empty.
    override fun onShowSellCarInfoList(result: MutableList<SellCarEntity>) {
    }

    override fun onShowBuyCarInfoList(result: MutableList<BuyCarEntity>) {
    }

    override fun onImagesUpload(url: String) {
    }

    // Updates the saved flag and the icon together so the next click sends a remove request.
    override fun onCollectSuccess() {
        ToastUtils.showLong("收藏成功！")
        mIsCollected = true
        collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect_ed), null, null)
    }

    // Clears the flag and restores the unsaved icon, so the next click sends an add request again.
    override fun onRemoveCollectSuccess() {
        ToastUtils.showLong("取消收藏成功！")
        mIsCollected = false
        collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect), null, null)
    }

    override fun onDictResult(result: List<SysDictEntity>) {
    }

    override fun onAddressResult(result: List<AddressEntity>) {
    }

    override fun onImageUploadResult(url: String, count: Int) {
    }

    override fun onAddBuyOrSellCarInfoSuccess() {
    }
}
