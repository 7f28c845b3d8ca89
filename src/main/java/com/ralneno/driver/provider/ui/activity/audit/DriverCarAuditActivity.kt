/*
 * Runs the form a driver fills in to have a vehicle audited: company, plate number, car type,
 * goods types, load and a tractor license photo. The draft lives in driverAuditParamsEntity, which
 * loadData restores from the "driverParams" preference. RxBus events from the plate, company and
 * car screens update the draft. Presenter callbacks fill the two type grids and re-mark the saved
 * choices. Back, cancel, company selection and submit all fold the view state into the draft and
 * write it back to the same preference. Submit then validates the draft and sends it through the
 * presenter.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.getAuditInfo
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import com.ralneno.driver.provider.event.CartNumberEvent
import com.ralneno.driver.provider.event.SearchCompanyEvent
import com.ralneno.driver.provider.event.SelectCarEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.presenter.DriverCartAuditPresenter
import com.ralneno.driver.provider.presenter.view.DriverCarAuditView
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.activity.car.SelectCarActivity
import com.ralneno.driver.provider.ui.adapter.audit.CarTypeAdapter
import com.ralneno.driver.provider.ui.adapter.audit.GoodsTypeAdapter

import java.io.File

import kotlinx.android.synthetic.main.activity_driver_car_audit.*

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class DriverCarAuditActivity : BaseTakePhotoActivity<DriverCartAuditPresenter>(), DriverCarAuditView, View.OnClickListener {
    /**
     * The draft shared by every method here; it is lateinit, so it is only usable once loadData
     * has run.
     */
    private lateinit var driverAuditParamsEntity: DriverAuditParamsEntity
    private var mLocalFileUrl: String? = null
    /**
     * Holds the most recently uploaded tractor license; formatParams hands it to the draft through
     * addImages.
     */
    private var auditImages: AuditImages = AuditImages()
    private var authId: String? = null
    private var authDriverParams = AuthDriverParams()
    private lateinit var carTypeAdapter: CarTypeAdapter
    private lateinit var cartTypeEntity: CartTypeEntity
    /**
     * Read from the "change" intent extra; when it is 1, a warning popup must be confirmed before
     * the company screen opens.
     */
    private var change: Int = 0
    private var mCarType: String = ""
    private lateinit var goodsTypeAdapter: GoodsTypeAdapter
    private var companyId: String = ""
    private var carNum: String = ""
    private var carLoads: String = ""
    private var creditCode = ""
    /**
     * Comma-joined ids of the selected goods types; checkInput tests it alongside the draft's
     * goodsTypes.
     */
    private var ids = StringBuffer()
    /**
     * All three permissions must be granted before the license photo can be picked.
     */
    private val permissionList = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_car_audit)
        ActivityManager.getInstance().addActivity(this)
        change = intent.getIntExtra("change", 0)
        // The adapters must exist before loadData asks the presenter for type lists, and before
        // initEvent attaches item listeners to them.
        initAdapter()
        loadData()
        initObserve()
        initEvent()
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder()
                .activityComponent(activityComponent)
                .cartTypeModule(CartTypeModule())
                .auditModule(AuditModule())
                .goodsTypeModule(GoodsTypeModule())
                .build()
                .inject(this)
        // Gives the injected presenter this activity as its view, so its callbacks land in the
        // on...Result methods below.
        mPresenter!!.mView = this
    }

    private fun initView() {
        initViewData()
    }


    private fun initViewData() {
        // Copies the draft's fields into the activity fields that checkInput and submit read
        // later.
        val auditInfo = getAuditInfo()
        val companyName = driverAuditParamsEntity.companyName
        companyId = driverAuditParamsEntity.companyId
        mCarType = driverAuditParamsEntity.carType
        carNum = driverAuditParamsEntity.carNum
        carLoads = driverAuditParamsEntity.load
        creditCode = driverAuditParamsEntity.creditCode
        val auditImages = driverAuditParamsEntity.auditImages
        if (!TextUtils.isEmpty(companyName)) {
            mCompanyView.setText(companyName)
        }
        if (!TextUtils.isEmpty(carNum)) {
            setCarNumView()
        }
        if (!TextUtils.isEmpty(carLoads)) {
            mCarLoadsEt.setText(carLoads)
        }
        if (auditInfo.userAuthInfo != null) {
            // An id of 0 counts as no existing authorization, so authId stays null and submit
            // sends an empty string.
            if (!TextUtils.isEmpty(auditInfo.userAuthInfo!!.id.toString()) && auditInfo.userAuthInfo!!.id != 0) {
                authId = auditInfo.userAuthInfo!!.id.toString()
            }
            if (TextUtils.isEmpty(auditInfo.userAuthInfo!!.idCard)) {
                companyId = if (auditInfo.userAuthInfo!!.idCard != null) {
                    auditInfo.userAuthInfo!!.idCard!!
                } else {
                    ""
                }
            }
        }
        // Only the first image named tractor_license with a non-empty id is shown; later matches
        // are ignored.
        for (images in auditImages) {
            if (images.name == "tractor_license" && !TextUtils.isEmpty(images.id)) {
                mYunView.setImage(images.id)
                break
            }
        }
        // The lookup answers in onSearchResult, which replaces companyId with the matched
        // organization number or an empty string.
        mPresenter!!.searchCompany(companyName)

    }

    private fun loadData() {
        // The as cast throws if the stored string does not convert back into a
        // DriverAuditParamsEntity.
        driverAuditParamsEntity = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("driverParams")) as DriverAuditParamsEntity
        mPresenter!!.getCartType()
        mPresenter!!.getGoodsType()
        initView()
    }

    private fun initEvent() {
        mMainCartItem.onClick(this)
        mCompanyView.onClick(this)
        mRevTv.onClick(this)
        mYunView.onClick(this)
        mSubmitTv.onClick(this)
        mSelectCarTv.onClick(this)
        // The header back arrow saves the draft before finishing, just as the cancel button does.
        mHeaderBar.backView().onClick {
            onBackPage()
            finish()
        }
        // Car type is single-choice: the tapped id goes into both the draft and mCarType, and
        // onSelect marks that cell.
        carTypeAdapter.setOnItemClickListener { adapter, _, position ->
            cartTypeEntity = adapter.data[position] as CartTypeEntity
            driverAuditParamsEntity.carType = cartTypeEntity.id
            mCarType = cartTypeEntity.id
            carTypeAdapter.onSelect(position)
        }
        goodsTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as GoodsTypeEntity
            // Goods types toggle independently, and the id string is rebuilt from adapter order,
            // not click order.
            entity.selected = !entity.selected // 更新状态
            formatGoodsTypeIds()
            goodsTypeAdapter.notifyItemChanged(position) // 刷新此项数据

        }

    }

    private fun initObserve() {
        //车牌号码

        Bus.observe<CartNumberEvent>()
                .subscribe {
                    // setCarNumView reads the plate from the draft, so the draft has to be updated
                    // first.
                    driverAuditParamsEntity.carNum = it.cartNumber
                    setCarNumView()
                }.registerInBus(this)

        //选择公司
        Bus.observe<SearchCompanyEvent>()
                .subscribe {

                    // Runs first so that the typed load and the uploaded image are in the draft
                    // before it is written to preferences.
                    formatParams()
                    driverAuditParamsEntity.companyName = it.item.name
                    driverAuditParamsEntity.companyId = it.item.id
                    driverAuditParamsEntity.creditCode = it.item.creditCode
                    creditCode = it.item.creditCode
                    companyId = it.item.id
                    AppPrefsUtils.putString("driverParams", ConvertObjUtils.obj2Str(driverAuditParamsEntity)!!)
                    mCompanyView.setText(driverAuditParamsEntity.companyName)
                }.registerInBus(this)
        //选完车进行回调
        Bus.observe<SelectCarEvent>()
                .subscribe {
                    // Choosing a car restarts the whole restore: the draft is re-read from
                    // preferences, both type lists are fetched again and the views are refilled.
                    loadData()
                }.registerInBus(this)
    }

    private fun initAdapter() {
        // One divider serves both grids: 12dp gaps in the common white color, with none after the
        // last item.
        val divider = RecyclerViewDivider.with(this).size(ConvertUtils.dp2px(12f)).color(ContextCompat.getColor(this, com.ralneno.driver.base.R.color.common_white)).hideLastDivider().build()
        mCarTypeRv.addItemDecoration(divider)
        mCarTypeRv.layoutManager = GridLayoutManager(this, 4)
        carTypeAdapter = CarTypeAdapter()
        mCarTypeRv.adapter = carTypeAdapter
        mGoodsTypeRv.addItemDecoration(divider)
        mGoodsTypeRv.layoutManager = GridLayoutManager(this, 4)
        goodsTypeAdapter = GoodsTypeAdapter()
        mGoodsTypeRv.adapter = goodsTypeAdapter
    }

    /**
     * Example: if items with ids "3" and "7" are selected, ids becomes "3,7"; with nothing
     * selected the draft gets an empty string.
     */
    private fun formatGoodsTypeIds() {
        ids = StringBuffer()
        goodsTypeAdapter.data.forEach {
            if (it.selected && !TextUtils.isEmpty(it.id)) {
                ids.append(it.id).append(",")
            }
        }
        if (ids.isNotEmpty()) {
            // Drops the trailing comma left by the loop.
            ids.deleteCharAt(ids.length - 1)
        }
        driverAuditParamsEntity.goodsTypes = ids.toString()
    }

    private fun onBackPage() {
        formatParams()
        AppPrefsUtils.putString("driverParams", ConvertObjUtils.obj2Str(driverAuditParamsEntity)!!)
    }

    private fun formatParams() {
        // Resets ids from the draft, so the emptiness check in checkInput matches what the draft
        // holds.
        ids = StringBuffer(driverAuditParamsEntity.goodsTypes)
        driverAuditParamsEntity.load = mCarLoadsEt.text.toString()
        driverAuditParamsEntity.addImages(auditImages)
        driverAuditParamsEntity.creditCode = creditCode
        driverAuditParamsEntity.goodsTypes = ids.toString()
    }

    /**
     * 检查应用是否已获得全部所需权限
     */
    private fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        // Returns false at the first denied permission; an empty array yields true.
        val packageManager = context.packageManager
        val packageName = context.packageName
        for (permission in permissions) {
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(permission, packageName)) {
                return false
            }
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mMainCartItem -> {
                startActivity<CarNumberActivity>();
            }
            R.id.mCompanyView -> {
                // Cancelling the popup leaves the current company unchanged.
                if (change == 1) {
                    CommonHintPopup.Builder()
                            .setHintText("您有车辆认证在此公司名下，若变更企业需要重新认证车辆信息")
                            .setClickListener(object : CommonHintPopup.IOnClickListener {
                                override fun onOk() {
                                    startActivity<SearchCompanyActivity>();
                                }

                                override fun onCancel() {
                                }
                            }).show()
                } else {
                    startActivity<SearchCompanyActivity>();
                }
            }
            R.id.mRevTv -> {
                onBackPage()
                finish()
            }
            R.id.mYunView -> {
                when {
                    // If all three permissions are granted, the picker popup opens with the
                    // current image. Otherwise a toast is shown and the permissions are requested
                    // with code 77, and the user has to tap again.
                    this.checkPermission(this, permissionList) -> {
                        showSelectedPopup(mYunView.image)
                    }
                    else -> {
                        ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                        ActivityCompat.requestPermissions(this, permissionList, 77)
                    }
                }

            }
            R.id.mSubmitTv -> {
                onSubmit()
            }
            R.id.mSelectCarTv -> {
                startActivity<SelectCarActivity>()
            }
        }
    }

    private fun onSubmit() {
        // The draft is saved before validation, so the inputs persist in preferences even when a
        // check fails.
        onBackPage()
        if (checkInput()) {
            // Images are sent as the JSON built by formatParams2Json, not as the draft's image
            // list.
            authDriverParams = AuthDriverParams(authId ?: "", driverAuditParamsEntity.name, driverAuditParamsEntity.idCardNum, driverAuditParamsEntity.carNum, driverAuditParamsEntity.load, driverAuditParamsEntity.carType, driverAuditParamsEntity.goodsTypes, formatParams2Json(), creditCode)
            mPresenter!!.submitDriverInfo(authDriverParams)
        }

    }

    @SuppressLint("ShowToast")
    private fun checkInput(): Boolean {
        formatParams()
        if (TextUtils.isEmpty(driverAuditParamsEntity.companyId) || TextUtils.isEmpty(mCompanyView.getContextTextView().text)) {
            Toast.makeText(this, "请选择您的企业", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(driverAuditParamsEntity.carNum) || TextUtils.isEmpty(mCarNumTv.text)) {
            Toast.makeText(this, "请选择车牌号码", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(driverAuditParamsEntity.carType) || TextUtils.isEmpty(mCarType)) {
            Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(driverAuditParamsEntity.goodsTypes) || TextUtils.isEmpty(ids)) {
            Toast.makeText(this, "请选择可承载货物类型", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(driverAuditParamsEntity.load) || TextUtils.isEmpty(mCarLoadsEt.text)) {
            Toast.makeText(this, "请输入车辆荷载重量", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(mYunView.image)) {
            Toast.makeText(this, "请上传牵引车运营证", Toast.LENGTH_SHORT).show()
            return false
        } else if (driverAuditParamsEntity.creditCode.isEmpty()) {
            Toast.makeText(this, "无法查询到该公司，请重新输入后提交", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * 设置车牌号码 :拆分车牌
     *
     */
    private fun setCarNumView() {
        // Splits the plate into its first character, its second character and the rest. Example:
        // "AB1234" becomes "A", "B" and "1234". The plate must be at least two characters long or
        // the substrings throw.
        mCarNumFirstTv.text = driverAuditParamsEntity.carNum.substring(0, 1)
        mCarNumWordTv.text = driverAuditParamsEntity.carNum.subSequence(1, 2)
        mCarNumTv.text = driverAuditParamsEntity.carNum.subSequence(2, driverAuditParamsEntity.carNum.length)
    }

    /**
     * 格式化图片为json格式
     */
    private fun formatParams2Json(): String {
        // Produces a JSON array of {"name","id"} objects. Images with an empty id,
        // business_license and written_authorization are left out.
        val list = ArrayList<Map<String, String?>>()
        driverAuditParamsEntity.auditImages.forEach {
            //排除资质证书、委托授权书
            if (!TextUtils.isEmpty(it.id) && it.name != "business_license" && it.name != "written_authorization") {
                list.add(mapOf("name" to it.name, "id" to it.id))
            }
        }
        return JSON.toJSONString(list)
    }

    override fun takeSuccess(result: TResult?) {
        // The compressed file path is uploaded; its result comes back through
        // onAuditImageUploadResult.
        mLocalFileUrl = result?.image?.compressPath
        mPresenter!!.uploadImage(File(mLocalFileUrl!!))

    }

    override fun onCartTypeResult(result: List<CartTypeEntity>) {
        // The saved car type is re-marked by matching its id against each returned entity.
        carTypeAdapter.setNewInstance(result.toMutableList())

        val carType = driverAuditParamsEntity.carType

        if (!TextUtils.isEmpty(carType)) {
            carTypeAdapter.data.forEachIndexed { index, element ->
                if (element.id == carType) {
                    carTypeAdapter.onSelect(index)

                }
            }
        }
    }

    override fun onGoodsTypeResult(result: List<GoodsTypeEntity>) {
        goodsTypeAdapter.setNewInstance(result.toMutableList())
        val goodsType = driverAuditParamsEntity.goodsTypes
        if (!TextUtils.isEmpty(goodsType)) {
            // Each saved id marks the matching entity as selected; nothing is cleared, and unknown
            // ids are ignored.
            val split = goodsType!!.split(",")
            goodsTypeAdapter.data.forEach { entity->
                split.forEach {  type->
                    if(entity.id==type){
                        entity.selected=true
                    }
                }
            }
            goodsTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun onAuditImageUploadResult(result: String) {
        // A fresh AuditImages replaces any earlier upload. It is named tractor_license so that
        // initViewData finds it when the draft is restored.
        auditImages = AuditImages()
        auditImages.id = result
        auditImages.name = "tractor_license"
        mYunView.setImage(result)
    }

    override fun onSubmitResult(result: SubmitAuditEntity) {
        // The returned status and role are stored in preferences before moving on.
        AppPrefsUtils.putString("authStatus", result.authStatus)
        AppPrefsUtils.putString("authType", result.authRole)


        val intent = intentFor<SubmitAuditActivity>("titleSuccess" to "个体司机认证")
        // With CLEAR_TOP and SINGLE_TOP, an existing SubmitAuditActivity in the task is reused,
        // and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onSearchResult(result: SearchCompanyEntity?) {
        // companyId becomes the first result's orgNumber only when that result's name equals the
        // displayed company name. A null result, an empty list or a name mismatch shows a toast
        // and clears it.
        companyId = if (result != null) {
            if (CollectionUtils.isEmpty(result.items)) {
                Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT).show()
                ""

            } else {
                if (result.items[0].name == mCompanyView.getContextTextView().text) {
                    result.items[0].orgNumber

                } else {
                    Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT).show()
                    ""
                }
            }
        } else {
            Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT).show()
            ""
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The draft is still saved after super has started finishing the activity.
        onBackPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the three subscriptions that initObserve registered with this activity as their
        // tag.
        Bus.unregister(this)
    }
}
