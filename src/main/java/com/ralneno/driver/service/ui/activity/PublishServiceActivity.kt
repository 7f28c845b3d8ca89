/*
 * Lets a user publish a new service-provider entry or edit an existing one, using three
 * service-type toggle buttons, a popup address picker and text fields. onCreate reads an optional
 * serialized ServiceEntity under "editItem" before calling initView. If it is present, initView
 * fills the form and changes the title and button text. Address data comes through the presenter:
 * tapping the address field requests it, and onAddressResult shows the picker. Publish checks the
 * fields in a fixed order, then calls editSteamTankInfo or addSteamTankInfo, and onAddInfoSuccess
 * shows a toast and closes the screen.
 */
package com.ralneno.driver.service.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.params.AddSteamTankParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.SteamWashTankPresenter
import com.ralneno.driver.service.presenter.view.SteamWashTankView
import kotlinx.android.synthetic.main.activity_publish_service.*

/**
 * 发布/编辑服务商信息
 */
class PublishServiceActivity : BaseMvpActivity<SteamWashTankPresenter>(), SteamWashTankView {
    // These status flags record which service-type toggles are on; the type getter reads them to
    // build the serviceType string.
    private var weixiuStatus : Boolean = false
    private var xiStatus: Boolean = false
    // Province, city and district start empty and are filled either by the picker result or from
    // editItem; publish sends them as they are.
    var mProvince: String = ""
    var mCity: String = ""
    var mDistrict: String = ""
    // Set only when the launching intent carries "editItem"; the isInitialized checks use it to
    // choose between edit mode and add mode.
    private lateinit var editItem: ServiceEntity
    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent).build().inject(this)
        // The presenter gets this activity as its view here, so presenter callbacks such as
        // onAddressResult and onAddInfoSuccess reach this screen.
        mPresenter.mView = this
    }

    // Unlike the other two flags, this one starts on, so a new entry includes type 1 unless the
    // user turns it off.
    private var zhenStatus : Boolean = true

    override fun onAddressResult(result: List<AddressEntity>) {
        // The result list is copied into a mutable list for the builder; the listener stores the
        // chosen names in the fields that publish sends and shows the full address text.
        AddressPopupWindow.Builder().addresses(result.toMutableList(), false).setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {
            override fun onResult(resultAddress: ResultAddressEntity) {
                mProvince = resultAddress.selectAddressEntity.getProvinceName()
                mCity = resultAddress.selectAddressEntity.getCityName()
                mDistrict = resultAddress.selectAddressEntity.getDistrictName()
                select_address.text = resultAddress.addressText
            }
        }).show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_service)

        val bundle = this.intent.extras
        bundle?.let {
            // A missing bundle or a missing key leaves editItem uninitialized, which means add
            // mode.
            it.getSerializable("editItem")?.let { item ->
                editItem = item as ServiceEntity
            }
        }
        // Must run after editItem is read, because initView checks whether it is initialized to
        // prefill the form.
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mHeadBar.setTitle("发布信息")
        // Each toggle flips its flag and switches its background between the selected image and
        // the plain rectangle.
        zhen.setOnClickListener {
            zhenStatus = !zhenStatus
            if (zhenStatus) {
                zhen.setBackgroundResource(R.mipmap.ic_steam_type)
            } else {
                zhen.setBackgroundResource(R.drawable.shape_rectangle)
            }
        }
        xi.setOnClickListener {
            xiStatus = !xiStatus
            if (xiStatus) {
                xi.setBackgroundResource(R.mipmap.ic_steam_type)
            } else {
                xi.setBackgroundResource(R.drawable.shape_rectangle)
            }
        }
        weixiu.setOnClickListener {
            weixiuStatus = !weixiuStatus
            if (weixiuStatus) {
                weixiu.setBackgroundResource(R.mipmap.ic_steam_type)
            } else {
                weixiu.setBackgroundResource(R.drawable.shape_rectangle)
            }
        }
        select_address.setOnClickListener {
            mPresenter.getAddressData()
        }
        if (this::editItem.isInitialized) {
            name.setText(editItem.company)
            phone.setText(editItem.contactsTel)
            mHeadBar.setTitle("信息编辑")
            publish.text = "重新发布"
            // Only the names 蒸罐, 洗罐 and 维修 are matched, each turning on its flag and background;
            // any other name is ignored.
            for (value in editItem.types) {
                when (value.name) {
                    "蒸罐"  -> {zhen.setBackgroundResource(R.mipmap.ic_steam_type)
                        this@PublishServiceActivity.zhenStatus = true}
                    "洗罐"   -> {xi.setBackgroundResource(R.mipmap.ic_steam_type)
                        this@PublishServiceActivity.xiStatus = true}
                    "维修"  -> {weixiu.setBackgroundResource(R.mipmap.ic_steam_type)
                        this@PublishServiceActivity.weixiuStatus = true}
                }
            }

             mProvince = editItem.province
             mCity = editItem.city
             // The entity's country field supplies the district value.
             mDistrict = editItem.country
             select_address.text = "${editItem.province}${editItem.city}${editItem.country}" + ""
             detail_address.setText(editItem.address)
        }
        publish.setOnClickListener {
            val name = name.text.toString().trim()
            // Removes the text 所在位置, so a label holding only that text counts as an empty address.
            val address = select_address.text.toString().replace("所在位置","")
            val phone = phone.text.toString().trim()
            val detailAddress = detail_address.text.toString().trim()
            // Checks run from top to bottom and only the first failure shows a toast; no request
            // is sent until every check passes.
            when {
                name.isEmpty() -> ToastUtils.showLong("服务商企业名称为空!")
                phone.isEmpty() -> ToastUtils.showLong("联系电话为空!")
                address.isEmpty() -> ToastUtils.showLong("地址为空!")
                detailAddress.isEmpty() -> ToastUtils.showLong("详细地址为空!")
                type.isEmpty() -> ToastUtils.showLong("请选择服务类型")
                // An edit sends the existing id, while a new entry sends id 0.
                this::editItem.isInitialized -> {
                    mPresenter.editSteamTankInfo(AddSteamTankParams(id = editItem.id,company = name,province = this.mProvince,city = this.mCity,country = this.mDistrict,address = detailAddress,contactsTel = phone,serviceType = type))
                }
                else ->  mPresenter.addSteamTankInfo(AddSteamTankParams(id = 0,company = name,province = this.mProvince,city = this.mCity,country = this.mDistrict,address = detailAddress,contactsTel = phone,serviceType = type))
            }
        }
    }

    // Appends codes in the fixed order 1, 2, 3. For example, with zhen and weixiu on, type becomes
    // ",1,3" and the leading comma is cut off, giving "1,3". With nothing on it returns "", which
    // fails the publish check.
    private val type : String
    get() {
        var type = ""
        if (zhenStatus) {
            type += ",1"
        }

        if (xiStatus) {
            type += ",2"
        }

        if (weixiuStatus) {
            type += ",3"
        }
        return if (type.isEmpty()) {
            ""
        } else {
            type.substring(1, type.length)
        }
    }

    // These view callbacks are not used by this screen and do nothing.
    override fun onServiceResult(result: MutableList<ServiceEntity>) {
    }

    override fun onCollectSuccess(position: Int) {
    }

    override fun onRemoveCollectSuccess(position: Int) {
    }

    override fun onServiceTypesResult(result: List<ServiceTypeEntity>) {
    }

    // Shows a success toast and finishes the activity, returning to the previous screen.
    override fun onAddInfoSuccess() {
        ToastUtils.showLong("发布成功!")
        finish()
    }
}
