/*
 * Builds and submits a recruitment posting, either new or editing a RecruitEntity passed in the
 * launching intent under "editItem". onCreate reads that extra before initView, so edit mode can
 * be detected; initView then wires counters, the image grid, the pickers and the publish button.
 * The position type, salary and address pickers work in two steps: a click asks the presenter for
 * data, and the matching RecruitmentView callback shows a popup whose choice goes into a view or
 * into mProvince/mCity/mDistrict. Publishing reads the views and those fields, validates them in
 * order and calls editRecruitInfo or addRecruitInfo. Image picking uses PictureSelector with an
 * activity-result launcher, preview deletions arrive by local broadcast, and onDestroy undoes both
 * registrations.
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
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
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

class PublishInviteActivity : BaseMvpActivity<RecruitmentPresenter>(), RecruitmentView {


    /**
     * 最大图片选择数
     */
    private val maxSelectNum = 4
    /**
     * Nullable because it is assigned in initView rather than at construction; onDestroy checks it
     * before unregistering.
     */
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in initView; onSaveInstanceState, the delete receiver and the result launcher all
     * read it, so they rely on initView having run.
     */
    lateinit var mAdapter: GridImageAdapter
    /**
     * Rebuilt from the presenter's dictionary result each time the popup opens.
     */
    private val mPositionList: ArrayList<String> = arrayListOf()
    private val mSalaryList: ArrayList<String> = arrayListOf()
    /**
     * These three fields are the location actually sent on publish, not the marea text. They are
     * filled from editItem in edit mode or from the address popup, and stay empty until one of
     * those runs.
     */
    var mProvince: String = ""
    var mCity: String = ""
    var mDistrict: String = ""
    var mContactTel: String = ""
    /**
     * Also serves as the mode flag: isInitialized is true only when the extras held a value under
     * "editItem".
     */
    private lateinit var editItem: RecruitEntity // 带过来用来编辑的item 未初始化则是新建

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_invite)
        val extra = intent.extras
        if (extra != null) {
            // If the key is absent, item is null and editItem stays uninitialized, which means
            // create mode.
            val item = extra.getSerializable("editItem")
            if(item != null){
                editItem = item as RecruitEntity
            }
        }
        // Must come after the editItem assignment, because initView branches on whether it is
        // initialized.
        initView(savedInstanceState)
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // Registers this activity as the presenter's view, so the callbacks below receive its
        // results.
        mPresenter.setMView(this)
    }

    private fun initView(savedInstanceState: Bundle?) {
        val viewTop = findViewById<View>(R.id.view_top)
        // Sizes the top spacer to the height returned by getStateBar.
        viewTop.layoutParams.height = getStateBar()

        findViewById<LinearLayoutCompat>(R.id.mLeftLl).setOnClickListener { finish() }

        findViewById<TextView>(R.id.mtitle).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Refreshes the counter after every edit, e.g. a 7-character title shows "7/20".
                findViewById<TextView>(R.id.titleShow).setText("${s?.count()}/20")
            }
        })

        findViewById<TextView>(R.id.detail).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Same counter for the detail text, e.g. 120 characters shows "120/1000".
                findViewById<AppCompatTextView>(R.id.detail_tag).setText("${s?.count()}/1000")
            }
        })

        // registerForActivityResult must be called before the activity is started, and creating
        // the launcher in onCreate meets that. onAddPicClickListener later hands it to forResult.
        launcherResult = createActivityResultLauncher()
        // Listens for deletions made in PictureSelector's external preview so the grid drops the
        // same item. onDestroy unregisters it with the same action string.
        BroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
        findViewById<RecyclerView>(R.id.img_recycler).apply {
            layoutManager = FullyGridLayoutManager(
                this@PublishInviteActivity,
                5, RecyclerView.VERTICAL, false
            )
            // onAddPicClickListener and broadcastReceiver are property initializers, which run
            // during construction, so they are already set here even though they are declared
            // further down.
            mAdapter = GridImageAdapter(this@PublishInviteActivity, onAddPicClickListener)
            // Restores the selection saved by onSaveInstanceState. That key is only written when
            // at least one item was picked.
            if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<Parcelable>("selectorList") != null) {
                mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"))
            }
            mAdapter.setSelectMax(maxSelectNum)
            findViewById<RecyclerView>(R.id.img_recycler).adapter = mAdapter
            mAdapter.setOnItemClickListener { v, position ->

                val selectList = mAdapter.data
                // position indexes into the adapter data, so taps are ignored while the list is
                // empty.
                if (selectList.size > 0) {
                    val media = selectList[position]
                    val mimeType = PictureMimeType.getMimeType(media.mimeType)
                    // Branches on PictureMimeType's category for the tapped item. Anything not
                    // matched opens the external image preview over the whole selection, starting
                    // at the tapped position.
                    when (mimeType) {
                        2 ->
                            // 预览视频
                            PictureSelector.create(this@PublishInviteActivity)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                        3 ->
                            // 预览音频
                            PictureSelector.create(this@PublishInviteActivity)
                                .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                        else ->
                            PictureSelector.create(this@PublishInviteActivity)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.position_type).setOnClickListener {
            // Only requests the dictionary; the popup is shown in onPositionTypeResult when the
            // presenter answers.
            mPresenter.getPositionType("whyPositionType")
        }

        findViewById<AppCompatRadioButton>(R.id.full_time).setOnClickListener {
            // Both buttons are set explicitly on each click, so exactly one stays checked. Publish
            // reads only full_time.
            findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = true
            findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = false
        }
        findViewById<AppCompatRadioButton>(R.id.part_time).setOnClickListener {
            findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = false
            findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = true
        }

        findViewById<AppCompatTextView>(R.id.salary).setOnClickListener {
            // Only requests data; onSalaryTypeResult shows the popup.
            mPresenter.getSalaryType("whySalary")
        }

        findViewById<AppCompatTextView>(R.id.marea).setOnClickListener {
            // Only requests data; onAddressResult shows the popup.
            mPresenter.getAddressData()
        }

        val tmpphoneNum = UserPrefsUtils.getUserMobile()
        // Prefills the stored mobile; in edit mode the block below overwrites it with
        // editItem.mobile.
        findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(tmpphoneNum)

        if(this::editItem.isInitialized){ // 编辑状态
            findViewById<AppCompatEditText>(R.id.mtitle).setText(editItem.title)
            findViewById<AppCompatEditText>(R.id.detail).setText(editItem.content)
            // Picker results are written straight into the views, so the publish checks treat them
            // as already chosen.
            findViewById<AppCompatTextView>(R.id.position_type).setText(editItem.positionType)

            // Only an exact "兼职" selects part-time. Any other value, including an empty one, falls
            // back to full-time.
            if(editItem.jobType == "兼职"){
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = false
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = true
            }else{
                findViewById<AppCompatRadioButton>(R.id.full_time).isChecked = true
                findViewById<AppCompatRadioButton>(R.id.part_time).isChecked = false
            }
            findViewById<AppCompatTextView>(R.id.salary).setText(editItem.salary)
            // Example: province "广东", city "深圳", county null gives "广东深圳null", which becomes
            // "广东深圳". If all three are empty, the text falls back to "全国".
            val addr = "${editItem.province}${editItem.city}${editItem.county}".replace("null","")
            if(addr.trim().isEmpty()){
                findViewById<AppCompatTextView>(R.id.marea).setText("全国")
            }else{
                findViewById<AppCompatTextView>(R.id.marea).setText(addr)
            }
            // Copied into the fields because publish sends these, not the marea text.
            mProvince = editItem.province
            mCity = editItem.city
            mDistrict = editItem.county
            findViewById<AppCompatEditText>(R.id.contact_phone_num).setText(editItem.mobile)
        }
        findViewById<AppCompatTextView>(R.id.mpublish).setOnClickListener {
            val title = findViewById<AppCompatEditText>(R.id.mtitle).text.toString().trim()
            val detail = findViewById<AppCompatEditText>(R.id.detail).text.toString().trim()
            var position_type = findViewById<AppCompatTextView>(R.id.position_type).text.toString().trim()
            var salary_txt = findViewById<AppCompatTextView>(R.id.salary).text.toString().trim()
            // Only checked for emptiness; the location sent comes from mProvince, mCity and
            // mDistrict.
            val mdistrict = findViewById<AppCompatTextView>(R.id.marea).text.toString().trim()
            val full_time = findViewById<AppCompatRadioButton>(R.id.full_time)
            var fullpart = "兼职"
            // Decided by full_time alone: if it is unchecked, the value is "兼职" whatever part_time
            // shows.
            if(full_time.isChecked == true){
                fullpart = "全职"
            }
            val contact_phone_num = findViewById<AppCompatEditText>(R.id.contact_phone_num).text.toString().trim()
            // Checks run top to bottom, and the first failure shows its toast and aborts the
            // click. The phone format is tested with isMobileSimple only after the empty check
            // passes.
            when {
                title.isEmpty() -> {
                    ToastUtils.showLong("请输入标题！")
                    return@setOnClickListener
                }
                detail.isEmpty() -> {
                    ToastUtils.showShort("请输入详细信息！")
                    return@setOnClickListener
                }
                position_type.isEmpty() -> {
                    ToastUtils.showShort("请选择职位类型！")
                    return@setOnClickListener
                }
                salary_txt.isEmpty() -> {
                    ToastUtils.showShort("请选择参考月薪！")
                    return@setOnClickListener
                }
                mdistrict.isEmpty() -> {
                    ToastUtils.showShort("请选择工作地点！")
                    return@setOnClickListener
                }
                contact_phone_num.isEmpty() ->{
                    ToastUtils.showShort("请输入手机号！")
                    return@setOnClickListener
                }
                RegexUtils.isMobileSimple(contact_phone_num) != true -> {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return@setOnClickListener
                }
            }
            // Edit mode keeps editItem.id and calls editRecruitInfo. Create mode sends id 0
            // through addRecruitInfo with otherwise identical arguments.
            if(this::editItem.isInitialized){ // 编辑状态
                val params = AddRecruitParams(editItem.id,"1",title,"",detail,mProvince,mCity,mDistrict,salary_txt,position_type,fullpart,contact_phone_num)
                mPresenter.editRecruitInfo(params)
            }else{
                val params = AddRecruitParams(0,"1",title,"",detail,mProvince,mCity,mDistrict,salary_txt,position_type,fullpart,contact_phone_num)
                mPresenter.addRecruitInfo(params)
            }
        }

    }

    /**
     * 删除图片回调
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Intents without an action, or with any other action, are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    val position = extras.getInt("position")
                    // Removes the item at the position reported by the preview, then notifies only
                    // that row.
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }


    /**
     * Opens the gallery for images only, allowing 1 to maxSelectNum picks. The current adapter
     * data goes in as selectionData, so earlier picks show as already selected. The outcome
     * arrives through launcherResult in createActivityResultLauncher.
     */
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener {
        // 进入相册
        PictureSelector.create(this@PublishInviteActivity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isGetOnlySandboxDirectory(false)
            .setCustomCameraFeatures(259)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isDisplayOriginalSize(true)
            .selectionMode(2)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .setCameraImageFormat(".jpeg")
            .isEnableCrop(false)
            .isCompress(true)
            .synOrAsy(false)
            .selectionData(mAdapter.data)
            .minimumCompressSize(100)
            .forResult(launcherResult)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no image was picked, so the restore in initView finds no key.
        if (mAdapter.data != null) {
            if (mAdapter.data.size > 0) {
                // The cast assumes the adapter's data is an ArrayList.
                outState.putParcelableArrayList("selectorList", mAdapter.data as ArrayList<LocalMedia?>)
            }
        }
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // This shadows the ActivityResult parameter from here on.
                val result = PictureSelector.obtainMultipleResult(result.data)
                for (media in result) {
                    // Some returned media lack dimensions. For image or video types they are read
                    // from the file; other types keep 0.
                    if (media.width == 0 || media.height == 0) {
                        if (PictureMimeType.isHasImage(media.mimeType)) {
                            val imageExtraInfo = MediaUtils.getImageSize(media.path)
                            media.width = imageExtraInfo.width
                            media.height = imageExtraInfo.height
                        } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                            val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                            media.width = videoExtraInfo.width
                            media.height = videoExtraInfo.height
                        }
                    }
                    // Replaces the adapter list with the returned selection instead of appending
                    // to it. Because it sits inside the loop, it repeats once per item with the
                    // same list. If the selection is empty, the loop body never runs and the grid
                    // keeps its old contents.
                    mAdapter.setList(result)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Null if initView never ran.
        if (launcherResult != null) {
            launcherResult!!.unregister()
        }
        BroadcastManager.getInstance(this).unregisterReceiver(
            broadcastReceiver,
            "com.luck.picture.lib.action.delete_preview_position"
        )
    }


    override fun onPublishSuccess() {
        // Shows the same message for both the add and edit paths, then closes this screen.
        ToastUtils.showLong("信息添加成功！")
        finish()
    }

    /**
     * RecruitmentView also carries list and collect callbacks, which this form leaves empty.
     */
    override fun onInviteList(result: MutableList<RecruitEntity>) {}

    override fun onJobList(result: MutableList<RecruitEntity>) {}

    override fun onCollectSuccess() {}

    override fun onRemoveCollectSuccess() {}

    override fun onPositionTypeResult(result: List<SysDictEntity>) {
        // Clearing first keeps repeated taps from duplicating entries.
        mPositionList.clear()
        result.forEach {
            mPositionList.add(it.value)
        }
        CommonSelectPopup.Builder()
            .addItemList(mPositionList)
            .setPopTitle("职位类型")
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    // The chosen text is what the publish check later reads from position_type.
                    findViewById<AppCompatTextView>(R.id.position_type).setText(item)
                }
            })
            .show()
    }

    override fun onSalaryTypeResult(result: List<SysDictEntity>) {
        mSalaryList.clear()
        result.forEach {
            mSalaryList.add(it.value)
        }
        CommonSelectPopup.Builder()
            .addItemList(mSalaryList)
            .setPopTitle("参考月薪")
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    // Written into salary, which publish reads and sends as is.
                    findViewById<AppCompatTextView>(R.id.salary).setText(item)
                }
            })
            .show()
    }

    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder()
            .addresses(result.toMutableList(), true, "全国")
            .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    // Stripping "全国" turns the nationwide choice into an empty province, while a
                    // real province name passes through unchanged. City and district are taken as
                    // given.
                    mProvince = resultAddress.selectAddressEntity.getProvinceName().replace("全国","")
                    mCity = resultAddress.selectAddressEntity.getCityName()
                    mDistrict = resultAddress.selectAddressEntity.getDistrictName()
                    val addr = resultAddress.addressText
                    // The view shows addressText, while publish sends the three fields set above.
                    findViewById<AppCompatTextView>(R.id.marea).setText(addr)

                }
            })
            .show()
    }

}
