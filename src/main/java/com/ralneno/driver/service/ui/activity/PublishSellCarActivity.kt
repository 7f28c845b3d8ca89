/*
 * Screen for publishing a car-transfer listing, or editing one when it is launched with a
 * serialized SellCarEntity under the "editItem" extra, in which case the form is filled from that
 * entity. The image grid keeps selected or existing pictures followed by a trailing "add" tile,
 * and maxSelectNum tracks how many more images the picker may return, out of 4. The add, remove
 * and picker-result handlers keep that tile and that count in step. Pressing publish checks the
 * fields in a fixed order and uploads the images through the presenter. The upload callbacks then
 * join the returned URLs and call either add or edit, depending on whether editItem was set.
 */
package com.ralneno.driver.service.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.QuickGridImageAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.LocalOrNetImageEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.SellCarParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.VehicleSalesPresenter
import com.ralneno.driver.service.presenter.view.VehicleSalesView
import com.ralneno.driver.service.util.EditInputFilter
import com.ralneno.driver.service.util.GlideEngine
import com.ralneno.driver.service.util.MyUtil
import com.ralneno.driver.service.weiget.CommonSelectPopup
import com.ralneno.driver.user.utils.UserPrefsUtils

/**
 * Describe: 发布转让车辆页
 */
class PublishSellCarActivity : BaseMvpActivity<VehicleSalesPresenter>(), VehicleSalesView {
    /**
     * Assigned only in onCreate from the "editItem" extra; whether it is initialized decides edit
     * mode here, in initView and in both upload callbacks.
     */
    lateinit var editItem: SellCarEntity
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    lateinit var mImageAdapter: QuickGridImageAdapter
    /**
     * Remaining slots for the picker, starting at 4. Edit mode subtracts the existing image count,
     * each picker result subtracts its size, and each removal adds one up to 4. Example: editing a
     * listing with 3 images leaves 1; picking 1 more leaves 0.
     */
    private var maxSelectNum = 4
    /**
     * Province, city and district sent with the listing, taken from editItem in edit mode or from
     * the address popup in onAddressResult.
     */
    var mProvince = ""
    var mCity = ""
    var mDistrict = ""
    /**
     * Collects ",url" for each uploaded image; the leading comma is cut with substring(1) when the
     * params are built.
     */
    var mPictures = ""
    var mUpLoadCount = -1
    var isUpload = false
    var mTitle = ""
    var mDetail = ""
    var mRange = ""
    var mTransferPrice = ""
    var mEmissionStandard = ""
    var mData = ""
    var mContactTel = ""
    var mArea = ""
    /**
     * Emission-standard choices filled by onDictResult; the picker popup shows whatever this holds
     * when it is opened.
     */
    private val mStandardList = ArrayList<String>()
    private var mSelectorCacheList: MutableList<LocalMedia> = ArrayList()
    /**
     * Backing list for the image grid in edit mode and after each picker result, both of which
     * pass it to setNewInstance.
     */
    private var mSelectorOrUrlImgList = ArrayList<LocalOrNetImageEntity>()
    /**
     * The extra is read before initView because initView branches on whether editItem is
     * initialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_sell_car)
        val extras = intent.extras
        if (extras != null) {
            val serializable = extras.getSerializable("editItem")
            if (serializable != null) {
                editItem = serializable as SellCarEntity
            }
        }
        initView()
        initData()
    }

    private fun initData() {
        // Asks for the emission-standard dictionary; the values arrive later in onDictResult.
        mPresenter?.getSysDict("whyEmissionStandard")
    }

    private fun initView() {
        val stateBarView = findViewById<View>(R.id.view_top)
        // Sizes the top spacer view to the height returned by getStateBar.
        stateBarView.layoutParams.height = getStateBar()
        findViewById<LinearLayoutCompat>(R.id.mLeftLl).setOnClickListener {
            finish()
        }
        // Image grid with 5 columns.
        findViewById<RecyclerView>(R.id.img_recycler).layoutManager =
            GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // Mileage and price fields each get their own EditInputFilter, built with different upper
        // values.
        val mRangeInputFilter = EditInputFilter(999.99, 2)
        val mPriceInputFilter = EditInputFilter(9999.99, 2)
        val filters: Array<InputFilter> = arrayOf(mRangeInputFilter)
        val priceFilters: Array<InputFilter> = arrayOf(mPriceInputFilter)
        findViewById<AppCompatEditText>(R.id.transfer_price).filters = priceFilters
        findViewById<AppCompatEditText>(R.id.range).filters = filters
        // 图片列表适配器
        mImageAdapter = QuickGridImageAdapter(null)
        // Edit mode: fill every field from editItem and rebuild the image list from its
        // comma-separated picture string.
        if (::editItem.isInitialized) {
            // 填充数据
            findViewById<AppCompatEditText>(R.id.sell_title).setText(editItem.title)
            findViewById<AppCompatEditText>(R.id.sell_title).setSelection(editItem.title.length)
            findViewById<TextView>(R.id.titleShow).text = "${editItem.title.length}/20"
            findViewById<AppCompatEditText>(R.id.car_detail).setText(editItem.content)
            findViewById<AppCompatTextView>(R.id.car_detail_tag).text =
                "${editItem.content.length}/1000"
            // Example: picture "a,b,c" gives three URL entities plus an add tile, because 3 is
            // less than 4, and maxSelectNum becomes 4 - 3 = 1.
            val imgs = editItem.picture.split(",")
            imgs.forEachIndexed { _, path ->
                val entity = LocalOrNetImageEntity()
                entity.netImgUrl = path
                mSelectorOrUrlImgList.add(entity)
            }
            if (imgs.size < 4) {
                val itemAdd = LocalOrNetImageEntity()
                itemAdd.isShowAdd = true
                mSelectorOrUrlImgList.add(itemAdd)
            }
            maxSelectNum-=imgs.size
            mImageAdapter.setNewInstance(mSelectorOrUrlImgList)
            mImageAdapter.notifyDataSetChanged()
            // The date field shows the first 10 characters of createTime.
            findViewById<AppCompatTextView>(R.id.selectDate).text = editItem.createTime.substring(0, 10)
            findViewById<AppCompatEditText>(R.id.range).setText(MyUtil.removeStr(editItem.mileage))
            findViewById<AppCompatEditText>(R.id.transfer_price).setText(MyUtil.removeStr(editItem.expectFee))
            findViewById<AppCompatTextView>(R.id.emission_standard).text = editItem.emissionStandard
            // With no province, the area shows the city, or "全国" when the city is also empty.
            // Otherwise the three parts are joined and any literal "null" is removed, since a
            // Kotlin string template writes null as "null". Example: "P", "C", null gives
            // "PCnull", shown as "PC".
            if(MyUtil.checkIsNullOrEmpty(editItem.province)){
                if(MyUtil.checkIsNullOrEmpty(editItem.city)){
                    findViewById<AppCompatTextView>(R.id.address_area).text = "全国"
                }else{
                    findViewById<AppCompatTextView>(R.id.address_area).text = editItem.city
                }
            }else{
                findViewById<AppCompatTextView>(R.id.address_area).text = "${editItem.province}${editItem.city}${editItem.county}".replace("null",
                    "")
            }

            findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(editItem.mobile)
            // The elvis fallbacks keep these fields non-null for SellCarParams.
            mProvince = editItem.province ?: ""
            mCity = editItem.city ?: ""
            mDistrict = editItem.county ?: ""
        } else {
            // New listing: the grid holds only the add tile, and the phone field is prefilled with
            // the stored user mobile.
            val itemAdd = LocalOrNetImageEntity()
            itemAdd.isShowAdd = true
            mImageAdapter.addData(itemAdd)
            findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(UserPrefsUtils.getUserMobile())
        }



        findViewById<AppCompatEditText>(R.id.sell_title).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Updates the "length/20" counter after every change to the title.
            override fun afterTextChanged(s: Editable?) {
                val tvTitleShow = findViewById<TextView>(R.id.titleShow)
                tvTitleShow.text = "${s?.length}/20"
            }

        })
        findViewById<AppCompatEditText>(R.id.car_detail).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same counter as the title, but against 1000 for the detail text.
            override fun afterTextChanged(s: Editable?) {
                val detailTag = findViewById<AppCompatTextView>(R.id.car_detail_tag)
                detailTag.text = "${s?.length}/1000"
            }

        })
        // Created during onCreate, as registerForActivityResult requires registration before the
        // activity is started; it is unregistered in onDestroy.
        launcherResult = createActivityResultLauncher()
        // Registered for the picture library's delete-preview action; onDestroy unregisters it
        // with the same action string.
        BroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
        findViewById<RecyclerView>(R.id.img_recycler).adapter = mImageAdapter
        // Grid child clicks are dispatched by view id: the add tile, an image's close button, or
        // the image itself.
        mImageAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.addShow) {
                // Opens the multi-select gallery with the camera option enabled. It allows between
                // 1 and maxSelectNum images and returns them through launcherResult.
                PictureSelector.create(this@PublishSellCarActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isGetOnlySandboxDirectory(false)
                    .setCustomCameraFeatures(259)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4).isReturnEmpty(false).isAndroidQTransform(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(true)
                    .isDisplayOriginalSize(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true).isZoomAnim(true)
                    .setCameraImageFormat(".jpeg").isEnableCrop(false)
                    .isCompress(true).synOrAsy(false).minimumCompressSize(100)
                    .forResult(launcherResult)
            } else if (view.id == R.id.mClose) {
                // 移除当前图片
                mImageAdapter.removeAt(position)
                // 最多上传图片个数 +1
                if(maxSelectNum < 4){
                    // The cap keeps the count from exceeding the 4-image limit.
                    maxSelectNum++
                }

                // A full list has no add tile, so one is appended after a removal. Example: 4
                // images, remove one, leaves 3 images plus the add tile, and maxSelectNum goes
                // from 0 to 1.
                if (!mImageAdapter.data.last().isShowAdd) {
                    // 添加"增加图片"按钮
                    val itemAdd = LocalOrNetImageEntity()
                    itemAdd.isShowAdd = true
                    // 添加到列表最后一个位置
                    mImageAdapter.addData(itemAdd)
                }


            } else if (view.id == R.id.img) {
                // 去查看大图
                val intent = Intent(this@PublishSellCarActivity, PreImageActivity::class.java)
                // A copy is made so the add tile can be dropped from the preview list without
                // touching the grid. Because the tile is always last, the clicked position still
                // indexes the right image.
                val fileList = ArrayList(mImageAdapter.data)
                val isShowAddLast = mImageAdapter.data.last().isShowAdd
                if (isShowAddLast)
                    fileList.removeLast()
                // The preview receives the images as JSON under "filelist" and the starting index
                // under "mpos".
                intent.putExtra("filelist", GsonUtils.toJson(fileList)).putExtra("mpos", position)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            }
        }
        // 上牌日期
        findViewById<AppCompatTextView>(R.id.selectDate).setOnClickListener {
            // Dates may be chosen from 1900-01-01 up to today, with today preselected.
            val datePicker = DatePicker(this@PublishSellCarActivity)
            datePicker.wheelLayout.setResetWhenLinkage(false)
            datePicker.wheelLayout
                .setRange(DateEntity.target(1900, 1, 1), DateEntity.today(), DateEntity.today())
            datePicker.setOnDatePickedListener { year, month, day ->
                val dateData = String.format("%d-%d-%d", year, month, day)
                findViewById<AppCompatTextView>(R.id.selectDate).text = dateData
            }
            datePicker.show()
        }
        // 排放标准
        findViewById<AppCompatTextView>(R.id.emission_standard).setOnClickListener {
            // Lists mStandardList, which is empty until the dictionary request has answered.
            CommonSelectPopup.Builder()
                .addItemList(mStandardList)
                .setPopTitle("排放标准")
                .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                    override fun onConfirmed(item: String) {
                        findViewById<AppCompatTextView>(R.id.emission_standard).text = item
                    }

                }).show()
        }
        // 地区信息
        findViewById<AppCompatTextView>(R.id.address_area).setOnClickListener {
            // Only requests the regions; the popup is shown from onAddressResult.
            mPresenter?.getAddressData()
        }
        // 发布
        findViewById<AppCompatTextView>(R.id.publish).setOnClickListener {
            // 校验数据是否为空
            // 标题
            mTitle = findViewById<AppCompatEditText>(R.id.sell_title).text.toString().trim()
            // 详情
            mDetail = findViewById<AppCompatEditText>(R.id.car_detail).text.toString().trim()
            // 行驶里程
            mRange = findViewById<AppCompatEditText>(R.id.range).text.toString().trim()
            // 转让价格
            mTransferPrice = findViewById<AppCompatEditText>(R.id.transfer_price).text.toString().trim()
            // 排放标准
            mEmissionStandard=findViewById<AppCompatTextView>(R.id.emission_standard).text.toString().trim()
            // 上牌日期
            mData = findViewById<AppCompatTextView>(R.id.selectDate).text.toString().trim()
            // 地区信息
            mArea = findViewById<AppCompatTextView>(R.id.address_area).text.toString().trim()
            // 联系方式
            mContactTel = findViewById<AppCompatEditText>(R.id.contact_phone_num).text.toString().trim()


            // The add tile is always last, so if it is also first the grid holds no images.
            val stateNoImg = mImageAdapter.data[0].isShowAdd
            // Checks run in order, and only the first failing field is reported.
            if (mTitle.isEmpty()) {
                ToastUtils.showShort("请输入标题！")
            } else if (mDetail.isEmpty()) {
                ToastUtils.showShort("请输入详细信息！")
            } else if (stateNoImg) {
                ToastUtils.showShort("请选择图片！")
            } else if (mRange.isEmpty()) {
                ToastUtils.showShort("请输入行驶里程！")
            } else if (mTransferPrice.isEmpty()) {
                ToastUtils.showShort("请输入转让价格！")
            } else if (mEmissionStandard.isEmpty()) {
                ToastUtils.showShort("请选择排放标准！")
            } else if (mData.isEmpty()) {
                ToastUtils.showShort("请选择上牌日期！")
            } else if (mArea.isEmpty()) {
                ToastUtils.showShort("请选择地区信息！")
            } else if (mContactTel.isEmpty()) {
                ToastUtils.showShort("请输入手机号！")
            } else if (!RegexUtils.isMobileSimple(mContactTel)) {
                ToastUtils.showShort("请输入正确的手机号！")
            } else {
                /// 先上传图片
                val imgs = ArrayList(mImageAdapter.data)
                // A trailing add tile is dropped from the upload list, so only real images are
                // sent.
                val stateNoImg = mImageAdapter.data.last().isShowAdd
                if (stateNoImg) {
                    mUpLoadCount = mImageAdapter.data.size - 1
                    // 图片至少为1
                    imgs.removeLast()
                } else {
                    mUpLoadCount = mImageAdapter.data.size
                }
                // Cleared so that a second publish tap does not carry over URLs from an earlier
                // upload.
                mPictures = ""
                // Submission finishes in onImageUploadResult or onImagesUpload, which build the
                // params from the fields captured above.
                mPresenter!!.uploadImageList(imgs)
            }

        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return
            }
            // 外部预览删除按钮回调
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                intent.extras?.getInt("position")
            }
        }
    }


    /**
     * On RESULT_OK, the add tile is removed and the chosen media are appended to
     * mSelectorOrUrlImgList. A new add tile is added only if fewer images were picked than slots
     * remained, and maxSelectNum is reduced. Example: 4 slots, pick 2, gives a tile and 2 left;
     * picking 2 more gives no tile and 0 left. Any other result code changes nothing.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val selectList = PictureSelector.obtainMultipleResult(result.data)
                        // onResult Callback
                        mSelectorCacheList = selectList
                        val isAddLast = mImageAdapter.data.last().isShowAdd
                        if (isAddLast) {
                            mImageAdapter.data.removeLast()
                        }
                        for (i in selectList.indices) {
                            val entity = LocalOrNetImageEntity()
                            entity.localMedia = selectList[i]
                            mSelectorOrUrlImgList.add(entity)
                        }
                        if (selectList.size < maxSelectNum) {
                            val entity = LocalOrNetImageEntity()
                            entity.isShowAdd = true
                            mSelectorOrUrlImgList.add(entity)
                        }
                        maxSelectNum -= selectList.size
                        mImageAdapter.setNewInstance(mSelectorOrUrlImgList)
                        mImageAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Releases the result launcher and the broadcast receiver registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (launcherResult != null) {
            launcherResult!!.unregister()
        }
        BroadcastManager.getInstance(this).unregisterReceiver(
            broadcastReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
    }

    /**
     * Fills mPresenter through the Dagger component and then binds this activity as the
     * presenter's view.
     */
    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent).build()
            .inject(this)
        mPresenter?.setMView(this)
    }

    /**
     * Called after add or edit succeeds: shows a toast and closes the screen.
     */
    override fun onAddBuyOrSellCarInfoSuccess() {
        ToastUtils.showLong("信息发布成功！")
        finish()
    }

    /**
     * The region popup offers "全国" as an extra top choice. Picking it leaves mProvince empty,
     * which initView also treats as nationwide.
     */
    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder()
            .addresses(result.toMutableList(), true, "全国")
            .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    mProvince= resultAddress.selectAddressEntity.getProvinceName().replace("全国","")
                    mCity=resultAddress.selectAddressEntity.getCityName()
                    mDistrict=resultAddress.selectAddressEntity.getDistrictName()
                    findViewById<AppCompatTextView>(R.id.address_area).text =
                        resultAddress.addressText
                }
            })
            .show()

    }

    /**
     * Dictionary values are appended without clearing the list first.
     */
    override fun onDictResult(result: List<SysDictEntity>) {
        for (item in result) {
            mStandardList.add(item.value)
        }
    }

    override fun onCollectSuccess() {
    }

    override fun onRemoveCollectSuccess() {
    }

    /**
     * Each call adds a non-empty URL to mPictures, and count 0 triggers the final submit. Edit
     * mode sends editItem.id; a new listing sends 0. Example: ",a,b" is sent as "a,b".
     */
    override fun onImageUploadResult(url: String, count: Int) {
        if (url.isNotEmpty()) {
            mPictures += ",$url"
        }
        if (count == 0) {
            if (::editItem.isInitialized) {
                val params = SellCarParams(
                    this.editItem.id,
                    this.mTitle,
                    this.mDetail,
                    mPictures.substring(1),
                    this.mRange,
                    this.mTransferPrice,
                    this.mEmissionStandard,
                    this.mData,
                    this.mProvince,
                    this.mCity,
                    this.mDistrict,
                    this.mContactTel
                )
                mPresenter?.editSellCarInfo(params)
            } else {
                val params = SellCarParams(
                    0,
                    this.mTitle,
                    this.mDetail,
                    mPictures.substring(1),
                    this.mRange,
                    this.mTransferPrice,
                    this.mEmissionStandard,
                    this.mData,
                    this.mProvince,
                    this.mCity,
                    this.mDistrict,
                    this.mContactTel
                )
                mPresenter?.addSellCarInfo(params)
            }
        }
    }

    /**
     * Receives an already combined picture string and submits it unchanged, with the same
     * edit-or-add choice as onImageUploadResult.
     */
    override fun onImagesUpload(url: String) {
        if (::editItem.isInitialized) {
            val params = SellCarParams(
                this.editItem.id,
                this.mTitle,
                this.mDetail,
                url,
                this.mRange,
                this.mTransferPrice,
                this.mEmissionStandard,
                this.mData,
                this.mProvince,
                this.mCity,
                this.mDistrict,
                this.mContactTel
            )
            mPresenter?.editSellCarInfo(params)
        } else {
            val params = SellCarParams(
                0,
                this.mTitle,
                this.mDetail,
                url,
                this.mRange,
                this.mTransferPrice,
                this.mEmissionStandard,
                this.mData,
                this.mProvince,
                this.mCity,
                this.mDistrict,
                this.mContactTel
            )
            mPresenter?.addSellCarInfo(params)
        }

    }

    override fun onShowBuyCarInfoList(result: MutableList<BuyCarEntity>) {
    }

    override fun onShowSellCarInfoList(result: MutableList<SellCarEntity>) {
    }
}
