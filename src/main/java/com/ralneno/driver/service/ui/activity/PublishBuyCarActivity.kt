/*
 * Lets a user publish a new vehicle-wanted post or edit an existing one. onCreate reads an
 * optional BuyCarEntity from the extras under "editItem" before initView runs, so every
 * isInitialized check in initView sees edit mode. When that entity is present, the form is
 * prefilled and publishing sends its id through editBuCarInfo; otherwise publishing sends id 0
 * through addBuCarInfo. Pictures come from PictureSelector through launcherResult into mAdapter,
 * and deletions made in the library's preview reach the grid through broadcastReceiver. The area
 * is chosen in a popup fed by onAddressResult, which fills mProvince, mCity and mDistrict for the
 * request.
 */
package com.ralneno.driver.service.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.MediaUtils
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.GridImageAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.BuyCarParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.VehicleSalesPresenter
import com.ralneno.driver.service.presenter.view.VehicleSalesView
import com.ralneno.driver.service.util.EditInputFilter
import com.ralneno.driver.service.util.FullyGridLayoutManager
import com.ralneno.driver.service.util.GlideEngine
import com.ralneno.driver.service.util.MyUtil
import com.ralneno.driver.user.utils.UserPrefsUtils

/**
 * 发布求购信息
 */
class PublishBuyCarActivity : BaseMvpActivity<VehicleSalesPresenter>(), VehicleSalesView {

    /**
     * Shared limit: it goes both to the adapter through setSelectMax and to the gallery through
     * maxSelectNum, so the grid and the picker stop at the same count of 4.
     */
    private val maxSelectNum = 4
    /**
     * Nullable because it is assigned in initView; onAddPicClick passes it to forResult, and
     * onDestroy unregisters it.
     */
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in initView. onSaveInstanceState, the launcher callback and broadcastReceiver all
     * dereference it, so each of them relies on initView having run.
     */
    lateinit var mAdapter: GridImageAdapter
    /**
     * Stays uninitialized unless the extras carry a serializable "editItem". Its isInitialized
     * state is the only switch between edit mode and publish mode.
     */
    private lateinit var editItem: BuyCarEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_buy_car)
        // The extras must be read before initView so that the prefill and the publish branch see
        // edit mode. The cast throws if the extra holds any type other than BuyCarEntity.
        intent.extras?.run {
            getSerializable("editItem")?.run {
                editItem = this as BuyCarEntity
            }
        }
        initView(savedInstanceState)
    }

    private fun initView(savedInstanceState: Bundle?) {
        // The spacer at the top is sized to the value returned by getStateBar.
        findViewById<View>(R.id.view_top).layoutParams.height = getStateBar()
        findViewById<LinearLayoutCompat>(R.id.mLeftLl).setOnClickListener {
            finish()
        }
        findViewById<AppCompatEditText>(R.id.buy_title).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps the counter in step with the title field; for example, typing "abc" shows
            // "3/20".
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.titleShow).text =
                    "${s?.length}" + "/" + "20"
            }
        })

        findViewById<AppCompatEditText>(R.id.edit_price).filters =
            arrayOf(EditInputFilter(9999.99, 2))
        findViewById<AppCompatEditText>(R.id.car_detail).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The same counter pattern is applied to the detail field; for example, 250 characters
            // shows "250/1000".
            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatTextView>(R.id.car_detail_tag).text =
                    "${s?.length}" + "/" + "1000"
            }
        })
        // The launcher is registered here because registerForActivityResult must be called while
        // the activity is being created, before it is started.
        launcherResult = createActivityResultLauncher()


        // Listens for the picture library's delete-from-preview action, so an image removed in
        // preview also leaves the grid. onDestroy unregisters the receiver with the same action
        // string.
        @Suppress("DEPRECATION") BroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position"
        )
        /**
         * 图片添加
         */
        findViewById<RecyclerView>(R.id.img_recycler).layoutManager =
            FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        // onAddPicClickListener is a property initialized when the activity is constructed, so it
        // already exists by the time onCreate reaches this line.
        mAdapter = GridImageAdapter(this, onAddPicClickListener)
        // After recreation, restores the list that onSaveInstanceState stored under
        // "selectorList". When nothing was saved, the adapter keeps its initial list.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<LocalMedia>(
                "selectorList"
            ) != null
        ) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"))
        }
        mAdapter.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.img_recycler).adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // The position indexes mAdapter.data. The mime type picks the viewer: a video
                // player, an audio player, or the image preview for anything else.
                val selectList = mAdapter.data
                if (selectList.size > 0) {
                    val media = selectList[position]
                    when (PictureMimeType.getMimeType(media.mimeType)) {
                        PictureConfig.TYPE_VIDEO -> PictureSelector.create(this@PublishBuyCarActivity)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(
                                if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                            )
                        PictureConfig.TYPE_AUDIO -> PictureSelector.create(this@PublishBuyCarActivity)
                            .externalPictureAudio(
                                if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path
                            )
                        else ->
                            PictureSelector.create(this@PublishBuyCarActivity)
                                .themeStyle(R.style.picture_default_style)
                                //设置相册Activity方向
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            }
        })

        // 地区选择
        findViewById<AppCompatTextView>(R.id.select_area).setOnClickListener {
            // The address data is returned asynchronously through onAddressResult, which opens the
            // area popup.
            mPresenter.getAddressData()
        }

        // The contact number defaults to the stored user mobile; in edit mode it is overwritten
        // with editItem.mobile below.
        findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(UserPrefsUtils.getUserMobile())
        if (this::editItem.isInitialized) {
            findViewById<AppCompatEditText>(R.id.buy_title).setText(editItem.title)
            findViewById<TextView>(R.id.titleShow).text = "${editItem.title.length}" + "/" + "20"
            // Places the cursor after the prefilled title.
            findViewById<AppCompatEditText>(R.id.buy_title).setSelection(editItem.title.length)
            findViewById<AppCompatEditText>(R.id.car_detail).setText(editItem.content)
            findViewById<AppCompatTextView>(R.id.car_detail_tag).text =
                "${editItem.content.length}" + "/" + "1000"
            findViewById<AppCompatEditText>(R.id.edit_price).setText(
                MyUtil.removeStr(
                    editItem.expectFee
                )
            )
            // Area label rules: if both province and city are reported empty, the label reads
            // "全国"; if only the province is empty, it shows city plus county; otherwise it shows
            // all three. replace("null", "") strips the text a null part adds when concatenated;
            // for example, "A", "B" and a null county give "ABnull", which becomes "AB".
            if (MyUtil.checkIsNullOrEmpty(editItem.province)) {
                if (MyUtil.checkIsNullOrEmpty(editItem.city)) {
                    findViewById<AppCompatTextView>(R.id.select_area).text = "全国"
                } else {
                    findViewById<AppCompatTextView>(R.id.select_area).text =
                        (editItem.city + editItem.county).replace("null", "")
                }
            } else {
                findViewById<AppCompatTextView>(R.id.select_area).text =
                    (editItem.province + editItem.city + editItem.county).replace("null", "")
            }
            // The stored area is copied so that an edit which never opens the popup still sends
            // the original province, city and county.
            mProvince = editItem.province
            mCity = editItem.city
            mDistrict = editItem.county
            findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(editItem.mobile)
        }
        findViewById<AppCompatTextView>(R.id.publish).setOnClickListener {
            // The checks run in order and stop at the first failure, which shows its own toast.
            // Only when every check passes is a request built.
            val title = findViewById<AppCompatEditText>(R.id.buy_title).text.toString().trim()
            val content = findViewById<AppCompatEditText>(R.id.car_detail).text.toString().trim()
            val price = findViewById<AppCompatEditText>(R.id.edit_price).text.toString()
            val areaName = findViewById<AppCompatTextView>(R.id.select_area).text.toString().trim()
            mContactTel = findViewById<AppCompatEditText>(R.id.contact_phone_num).text.toString()
            mContactTel = mContactTel.trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入标题！")
            } else if (content.isEmpty()) {
                ToastUtils.showShort("请输入详细信息！")
            } else if (price.isEmpty()) {
                ToastUtils.showShort("请输入价格！")
            } else if (areaName.isEmpty()) {
                ToastUtils.showShort("请选择地区信息！")
            } else if (mContactTel.isEmpty()) {
                ToastUtils.showShort("请输入手机号！")
            } else if (!RegexUtils.isMobileSimple(mContactTel)) {
                ToastUtils.showShort("请输入正确的手机号！")
            } else {
                // Both branches build the same parameters and differ only in the id and the
                // presenter call: editItem.id with editBuCarInfo, or 0 with addBuCarInfo.
                if (this::editItem.isInitialized) {
                    //编辑
                    val param = BuyCarParams(
                        editItem.id,
                        title,
                        content,
                        price.toDouble(),
                        mProvince,
                        mCity,
                        mDistrict,
                        mContactTel
                    )
                    mPresenter.editBuCarInfo(param)

                } else {
                    //发布
                    val param = BuyCarParams(
                        0,
                        title,
                        content,
                        price.toDouble(),
                        mProvince,
                        mCity,
                        mDistrict,
                        mContactTel
                    )
                    mPresenter.addBuCarInfo(param)
                }
            }
        }
    }


    /**
     * 联系方式
     */
    var mContactTel: String = ""

    /**
     * 省/市/区
     */
    var mProvince: String = ""
    var mCity: String = ""
    var mDistrict: String = ""
    var mArea: String = ""

    /**
     * Stores the selection only when it is non-empty; initView reads it back under the same key.
     * The cast assumes mAdapter.data is an ArrayList.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mAdapter.data != null && mAdapter.data.size > 0) {
            outState.putParcelableArrayList("selectorList", mAdapter.data as ArrayList<LocalMedia>)
        }
    }

    /**
     * On RESULT_OK, the selection returned by the picker replaces the adapter contents, and any
     * other result code is ignored. Each item with a width or height of 0 is first measured from
     * its file, as an image or a video depending on its mime type.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                RESULT_OK ->
                    PictureSelector.obtainMultipleResult(result.data).run {
                        this.forEach { media ->
                            // 宽或高为0时重新获取
                            if (media.width == 0 || media.height == 0) {
                                if (PictureMimeType.isHasImage(media.mimeType)) {
                                    val imageExtraInfo = MediaUtils.getImageSize(media.path)
                                    media.width = imageExtraInfo.width
                                    media.height = imageExtraInfo.height
                                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                                    val videoExtraInfo = MediaUtils.getVideoSize(
                                        this@PublishBuyCarActivity, media.path
                                    )
                                    media.width = videoExtraInfo.width
                                    media.height = videoExtraInfo.height
                                }
                            }
                            //装入adapter
                            mAdapter.setList(this)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                else -> {}
            }

        }
    }

    /**
     * Builds the Dagger component to inject mPresenter, then points mPresenter.mView at this
     * activity so that the presenter's callbacks land in the VehicleSalesView methods below.
     */
    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Releases the launcher and the preview-delete receiver that were registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        launcherResult?.unregister()
        @Suppress("DEPRECATION") BroadcastManager.getInstance(this).unregisterReceiver(
            broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position"
        )
    }


    /**
     * 图片下方添加按钮
     */
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        // Opens an image-only gallery, preselected with the current mAdapter.data so that earlier
        // picks stay checked. The result comes back through launcherResult, which replaces the
        // whole list.
        override fun onAddPicClick() {
            (PictureSelector.create(this@PublishBuyCarActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) //设置使用哪个图片引擎
                .isGetOnlySandboxDirectory(false).setCustomCameraFeatures(259)
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向
                .isDisplayOriginalSize(true) // 是否显示原图按钮
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg")
                .isEnableCrop(false) // 是否裁剪
                .isCompress(true) // 是否压缩
                .synOrAsy(false) //同步true或异步false 压缩
                .selectionData(mAdapter.data) // 是否传入已选图片
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(launcherResult))
        }
    }

    /**
     * 广播
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Ignores intents with an empty action. For the delete action, it removes the given
        // position from the adapter and animates the removal. Bundle.getInt returns 0 when
        // "position" is absent.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                val bundle = intent.extras
                if (null != bundle) {
                    val position = bundle.getInt("position")
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * The VehicleSalesView callbacks left empty here have no effect on this screen.
     */
    override fun onDictResult(result: List<SysDictEntity>) {
    }

    override fun onShowBuyCarInfoList(result: MutableList<BuyCarEntity>) {
    }

    override fun onShowSellCarInfoList(result: MutableList<SellCarEntity>) {
    }

    override fun onCollectSuccess() {
    }

    /**
     * Shows a toast and closes the screen once the presenter reports success.
     */
    override fun onAddBuyOrSellCarInfoSuccess() {
        ToastUtils.showLong("信息发布成功！")
        finish()
    }

    override fun onRemoveCollectSuccess() {
    }

    override fun onImageUploadResult(url: String, count: Int) {
    }

    override fun onImagesUpload(url: String) {
    }

    /**
     * Opens the area popup over the fetched addresses. On selection, "全国" is removed from the
     * province name, city and district are stored as given, and the label shows the popup's
     * addressText.
     */
    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder().addresses(result.toMutableList(), true, "全国")
            .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    val selectedAddress = resultAddress.selectAddressEntity
                    mProvince = selectedAddress.getProvinceName().replace("全国", "")
                    mCity = selectedAddress.getCityName()
                    mDistrict = selectedAddress.getDistrictName()
                    findViewById<AppCompatTextView>(R.id.select_area).text =
                        resultAddress.addressText
                }
            }).show()
    }

    companion object {
        private const val TAG = "zsrun"
    }
}
