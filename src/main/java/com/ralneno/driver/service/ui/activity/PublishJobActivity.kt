/*
 * Shows a form for publishing a recruitment posting, or for editing one when the launching intent
 * carries a RecruitEntity under "editItem", in which case the fields are prefilled from it. The
 * position-type, salary and address pickers first ask the presenter for data, and its callbacks
 * open popups that write the choice back into the form; the address callback also stores the
 * region parts used in the request. The publish button checks the fields in a fixed order and
 * sends AddRecruitParams to the presenter's edit or add call. A separate image grid is filled
 * through PictureSelector via an activity-result launcher, shrinks when a preview broadcasts a
 * deletion, and survives recreation through the saved instance state.
 */
package com.ralneno.driver.service.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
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
import com.luck.picture.lib.tools.MediaUtils
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.GridImageAdapter
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.AddRecruitParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.RecruitmentPresenter
import com.ralneno.driver.service.presenter.view.RecruitmentView
import com.ralneno.driver.service.util.FullyGridLayoutManager
import com.ralneno.driver.service.util.GlideEngine
import com.ralneno.driver.service.weiget.CommonSelectPopup
import com.ralneno.driver.user.utils.UserPrefsUtils
import java.util.ArrayList

/**
 * Acts as the RecruitmentView for its presenter, so the presenter's results come back through the
 * override methods near the end of the class.
 */
class PublishJobActivity : BaseMvpActivity<RecruitmentPresenter>(), RecruitmentView {
    lateinit var mAdapter: GridImageAdapter
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    /**
     * Caps the grid adapter and the gallery picker, so both enforce the same limit of 4 images.
     */
    private val maxSelectNum = 4
    /**
     * Cleared and rebuilt on every position-type result, so opening the picker twice does not
     * duplicate entries.
     */
    private val mPositionList = arrayListOf<String>()
    private val mSalaryList = arrayListOf<String>()
    /**
     * The three region parts start empty and are set only from editItem or from an address-popup
     * choice. They go into the request exactly as stored.
     */
    var mProvince = ""
    var mCity = ""
    var mDistrict = ""
    /**
     * Read from the phone field only when publish is tapped.
     */
    var mContactTel = ""
    /**
     * Initialized only when the intent has an "editItem" extra. Every access checks isInitialized,
     * and that check alone selects edit mode or add mode.
     */
    private lateinit var editItem: RecruitEntity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_job)
        // Must run before initView, because initView prefills the form only when editItem is
        // already set.
        intent.extras?.let { bundle ->
            bundle.getSerializable("editItem")?.let {
                editItem = it as RecruitEntity
            }
        }
        initView(savedInstanceState)
    }

    /**
     * Builds the Dagger graph and injects mPresenter, then sets mView. This must come after
     * inject, because mPresenter is only assigned by the injection.
     */
    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    private fun initView(savedInstanceState: Bundle?) {
        //初始化statusBar
        findViewById<View>(R.id.view_top).apply {
            // Sizes the top spacer view to the status bar height returned by getStateBar.
            layoutParams.height = getStateBar()
        }
        findViewById<LinearLayoutCompat>(R.id.mLeftLl).setOnClickListener {
            finish()
        }
        findViewById<AppCompatEditText>(R.id.mtitle).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the typed length over 20, for example "7/20". This code only displays the
            // count and does not limit the input.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.titleShow).text = "${s?.length}/20"
            }

        })
        findViewById<AppCompatEditText>(R.id.car_detail).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same counter for the detail field, shown over 1000.
                findViewById<AppCompatTextView>(R.id.detail_tag).text = "${s?.length}/1000"
            }

        })
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created here during onCreate rather than when the add button is tapped.
        launcherResult = createActivityResultLauncher()
        // Listens for deletions made in the external preview. onDestroy unregisters the same
        // receiver under the same action string.
        BroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
        // The grid shows 5 images per row.
        val manager = FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.img_recycler).layoutManager = manager
        mAdapter = GridImageAdapter(this, onAddPicClickListener)
        // Restores the images saved by onSaveInstanceState under the same "selectorList" key.
        // Nothing is restored when that method saved nothing because the list was empty.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<LocalMedia>("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"))
        }
        mAdapter.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.img_recycler).adapter = mAdapter
        // A tap on a grid image opens a player or a preview chosen by that item's MIME type.
        mAdapter.setOnItemClickListener { v, position ->
            val selectList = mAdapter.getData()
            if (selectList.size > 0) {
                val media = selectList[position]
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    PictureConfig.TYPE_VIDEO -> {
                        // Plays the Android Q sandbox copy when one exists, otherwise the original
                        // path.
                        PictureSelector.create(this@PublishJobActivity)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(
                                if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                            )
                    }
                    PictureConfig.TYPE_AUDIO -> {
                        PictureSelector.create(this@PublishJobActivity)
                            .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    }
                    else -> {
                        // Opens the preview at the tapped position over the whole list. Deletions
                        // made there come back through broadcastReceiver.
                        PictureSelector.create(this@PublishJobActivity)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                }
            }
        }

        /**
         * 岗位类型
         */
        findViewById<AppCompatTextView>(R.id.select_position_type)
            .setOnClickListener {
                // Only asks for the data. The popup is opened later in onPositionTypeResult.
                mPresenter.getPositionType("whyPositionType")
            }
        /**
         * 工作性质
         */
        findViewById<AppCompatRadioButton>(R.id.full_time)
            .setOnClickListener {
                // Each radio button checks itself and clears the other, so exactly one job type
                // stays selected.
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = true
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = false
            }
        findViewById<AppCompatRadioButton>(R.id.part_time)
            .setOnClickListener {
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = false
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = true
            }
        /**
         * 期望薪资
         */
        findViewById<AppCompatTextView>(R.id.expectation)
            .setOnClickListener {
                // The salary options arrive in onSalaryTypeResult.
                mPresenter.getSalaryType("whySalary")
            }
        /**
         * 工作地点
         */
        findViewById<AppCompatTextView>(R.id.area)
            .setOnClickListener {
                // The address tree arrives in onAddressResult.
                mPresenter.getAddressData()
            }
        // Prefills the account's phone number. In edit mode, the posting's own number replaces it
        // a few lines below.
        findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(UserPrefsUtils.getUserMobile())
        // Edit mode: copies the existing posting into every field.
        if (::editItem.isInitialized) editItem.let { recruitInfo ->
            findViewById<AppCompatEditText>(R.id.mtitle).setText(recruitInfo.title)
            findViewById<AppCompatEditText>(R.id.car_detail).setText(recruitInfo.content)
            findViewById<AppCompatTextView>(R.id.select_position_type).text =
                recruitInfo.positionType
            // Only "兼职" selects part-time. Any other value checks full-time.
            if (recruitInfo.jobType == "兼职") {
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = true
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = false
            } else {
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = false
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = true
            }
            findViewById<AppCompatTextView>(R.id.expectation).text = recruitInfo.salary
            "${recruitInfo.province}${recruitInfo.city}${recruitInfo.county}".replace("null", "")
                .let {
                    if (it.trim().isEmpty()) {
                        findViewById<AppCompatTextView>(R.id.area).text = "全国"
                    } else {
                        findViewById<AppCompatTextView>(R.id.area).text = it
                    }
                }
            // Keeps the stored region parts in step with the prefilled area, so an edit sent
            // without opening the address popup keeps the old region.
            mProvince = recruitInfo.province
            mCity = recruitInfo.city
            mDistrict = recruitInfo.county
            findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(recruitInfo.mobile)
        }
        findViewById<AppCompatTextView>(R.id.publish)
            .setOnClickListener {
                // Every field is trimmed, so input made only of spaces counts as empty.
                val title = findViewById<AppCompatEditText>(R.id.mtitle).text.toString().trim()
                val videoName = ""
                val desc = findViewById<AppCompatEditText>(R.id.car_detail).text.toString().trim()
                val positionType =
                    findViewById<AppCompatTextView>(R.id.select_position_type).text.toString()
                        .trim()
                val salary = findViewById<AppCompatTextView>(R.id.expectation).text.toString()
                    .trim()
                val area = findViewById<AppCompatTextView>(R.id.area).text.toString().trim()
                // Derived from full_time alone. Because the click handlers keep exactly one button
                // checked, an unchecked full_time means part-time.
                val jobType =
                    if (findViewById<AppCompatRadioButton>(R.id.full_time).isChecked) "全职" else "兼职"
                mContactTel =
                    findViewById<AppCompatEditText>(R.id.contact_phone_num).text.toString().trim()
                // The checks run in order and stop at the first failure, so only one message shows
                // at a time. For example, a blank title is reported even if the phone number is
                // also invalid.
                if (title.isEmpty()) {
                    ToastUtils.showLong("请输入标题！")
                    return@setOnClickListener
                }
                if (desc.isEmpty()) {
                    ToastUtils.showShort("请输入详细信息！")
                    return@setOnClickListener
                }
                if (positionType.isEmpty()) {
                    ToastUtils.showShort("请选择职位类型！")
                    return@setOnClickListener
                }
                if (salary.isEmpty()) {
                    ToastUtils.showShort("请选择参考月薪！")
                    return@setOnClickListener
                }
                if (area.isEmpty()) {
                    ToastUtils.showShort("请选择工作地点！")
                    return@setOnClickListener
                }
                if (mContactTel.isEmpty()) {
                    ToastUtils.showShort("请输入手机号！")
                    return@setOnClickListener
                }
                // Runs only after the emptiness check, so this message means the number was
                // entered but does not match the simple mobile pattern.
                if (!RegexUtils.isMobileSimple(mContactTel)) {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return@setOnClickListener
                }
                // Both branches send the same fields. Only the id differs: the existing posting's
                // id when editing, 0 for a new posting. The "2" is the same in both.
                if (::editItem.isInitialized) {
                    editItem.let {
                        val params = AddRecruitParams(
                            it.id,
                            "2",
                            title,
                            videoName,
                            desc,
                            mProvince,
                            mCity,
                            mDistrict,
                            salary,
                            positionType,
                            jobType,
                            mContactTel
                        )
                        mPresenter.editRecruitInfo(params)
                    }
                } else {
                    val params = AddRecruitParams(
                        0,
                        "2",
                        title,
                        videoName,
                        desc,
                        mProvince,
                        mCity,
                        mDistrict,
                        salary,
                        positionType,
                        jobType,
                        mContactTel
                    )
                    mPresenter.addRecruitInfo(params)
                }
            }
    }

    /**
     * Keeps the grid in step with deletions made inside the external preview.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                val bundle = intent.extras
                if (bundle != null) {
                    // Bundle.getInt returns 0 when the key is missing, so a broadcast without
                    // "position" removes the first image.
                    val position = bundle.getInt("position")
                    // The adapter's own remove is followed by notifyItemRemoved, so the
                    // RecyclerView animates the removal.
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }
    /**
     * Saves the selected images only when there are some. The cast requires the adapter's list to
     * be an ArrayList of Parcelable items such as LocalMedia.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size > 0) {
                outState.putParcelableArrayList(
                    "selectorList",
                    mAdapter.getData() as ArrayList<out Parcelable?>
                )
            }
        }
    }

    /**
     * Opens the gallery with the current selection passed in, so earlier picks appear checked. The
     * result replaces the grid's list in the launcher callback.
     */
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .isGetOnlySandboxDirectory(false)
            .setCustomCameraFeatures(259)// 拍照和录像均可用
            .maxSelectNum(maxSelectNum) // 最大图片选择数量 int
            .minSelectNum(1) // 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回 boolean
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向 int
            .isDisplayOriginalSize(true)// 是否显示原图按钮 boolean
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .isPreviewImage(true)// 是否可预览图片 boolean
            .isCamera(true)// 是否显示拍照按钮 boolean
            .isZoomAnim(true)// 图片列表点击 缩放效果 boolean
            .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀 string
            .isEnableCrop(false)// 是否裁剪 boolean
            .isCompress(true)// 是否压缩 boolean
            .synOrAsy(false)//同步true或异步false 压缩
            .selectionData(
                mAdapter.getData()
            )// 是否传入已选图片 List<LocalMedia> list
            .minimumCompressSize(100)//小于多少kb 不压缩 int
            .forResult(launcherResult)
    }
    /**
     * Runs when the picker returns. A cancelled pick, or any result other than RESULT_OK, leaves
     * the grid as it was.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val selectList = PictureSelector.obtainMultipleResult(result.data)
                for (media in selectList) {
                    // Some media come back with a width or height of 0. These sizes are read from
                    // the file itself: images by path, videos through the activity context.
                    if (media.width == 0 || media.height == 0) {
                        when {
                            PictureMimeType.isHasImage(media.mimeType) -> {
                                val imageExtraInfo = MediaUtils.getImageSize(media.path)
                                media.width = imageExtraInfo.width
                                media.height = imageExtraInfo.height
                            }
                            PictureMimeType.isHasVideo(media.mimeType) -> {
                                val videoExtraInfo =
                                    MediaUtils.getVideoSize(this@PublishJobActivity, media.path)
                                media.width = videoExtraInfo.width
                                media.height = videoExtraInfo.height
                            }
                        }
                    }
                    // The full returned list is applied, so the grid ends up showing the whole
                    // selection and not just the last item.
                    mAdapter.setList(selectList)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Releases both the launcher and the preview receiver, so neither outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (launcherResult != null) {
            launcherResult!!.unregister()
        }
        BroadcastManager.getInstance(this)
            .unregisterReceiver(
                broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position"
            )
    }

    /**
     * Keeps only each dictionary entry's value for display. The chosen text is written straight
     * into the position-type field, which publish then reads.
     */
    override fun onPositionTypeResult(result: List<SysDictEntity>) {
        mPositionList.clear()
        for (item in result) {
            mPositionList.add(item.value)
        }
        CommonSelectPopup
            .Builder()
            .addItemList(mPositionList)
            .setPopTitle("职位类型")
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    findViewById<AppCompatTextView>(R.id.select_position_type).text =
                        item
                }

            })
            .show()
    }

    /**
     * Same flow as position type, but the choice fills the expected-salary field.
     */
    override fun onSalaryTypeResult(result: List<SysDictEntity>) {
        mSalaryList.clear()
        for (item in result) {
            mSalaryList.add(item.value)
        }
        CommonSelectPopup
            .Builder()
            .addItemList(mSalaryList)
            .setPopTitle("期望薪资")
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    findViewById<AppCompatTextView>(R.id.expectation).text =
                        item
                }

            })
            .show()
    }

    /**
     * Opens the address popup with "全国" offered as an extra top entry alongside the returned
     * regions.
     */
    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder()
            .addresses(result.toMutableList(), true, "全国")
            .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    // Removing "全国" makes a nationwide choice send an empty province. The
                    // displayed addressText is not changed by this.
                    mProvince =
                        resultAddress
                            .selectAddressEntity
                            .getProvinceName()
                            .replace("全国", "")
                    // City and district are stored exactly as the popup returns them.
                    mCity = resultAddress.selectAddressEntity.getCityName()
                    mDistrict = resultAddress.selectAddressEntity.getDistrictName()
                    findViewById<AppCompatTextView>(R.id.area).text = resultAddress.addressText
                }

            }).show()
    }

    /**
     * The invite-list, job-list and collect callbacks are part of RecruitmentView. This screen
     * does not use them, so they are left empty.
     */
    override fun onInviteList(result: MutableList<RecruitEntity>) {

    }

    override fun onJobList(result: MutableList<RecruitEntity>) {

    }

    override fun onCollectSuccess() {

    }

    override fun onRemoveCollectSuccess() {

    }

    /**
     * Closes the form after the toast. The same message is shown whether the presenter's add call
     * or its edit call succeeded.
     */
    override fun onPublishSuccess() {
        ToastUtils.showLong("信息添加成功！")
        finish()
    }

}
