/*
 * Lets the user edit an existing car-source listing: it parses the intent extra "carLineData" into
 * a PublishCartEntity, fills the form from it, and sends the edited line through the presenter.
 * Start and end addresses are picked in a popup that the presenter's getAddress triggers, and
 * isStartLocation decides which field the popup result fills. Selected vehicles live in
 * carItemAdapter and are replaced when a SelectManyCarEvent arrives on the bus. On submit,
 * checkInput validates the form, initParams builds both parameter objects, and the stored
 * "authStatus" decides which one goes to addLine. onAddLineResult then broadcasts
 * SendSuccessAndUpdate and closes the screen.
 */
package com.ralneno.driver.user.ui.activity.center.editcar

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.length
import com.ralneno.driver.base.ext.number
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.datepicker.CustomDatePicker
import com.ralneno.driver.base.widget.datepicker.DateFormatUtils
import com.ralneno.driver.base.widget.datepicker.DatePicker
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.event.SelectManyCarEvent
import com.ralneno.driver.provider.ui.activity.car.SelectManyActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.api.params.EditLineNoAuthParams
import com.ralneno.driver.user.data.api.params.EditLineParams
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.SubmitSuccessActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.adapter.CarItemAdapter
import com.ralneno.driver.user.utils.UserPrefsUtils

import kotlinx.android.synthetic.main.activity_edit_cart.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Description : 编辑车源
 */
class EditCarActivity : BaseTakePhotoActivity<EditCarPresenter>(), EditCarView, View.OnClickListener {

    /**
     * Assigned only in onAddressResult; initParams reads these only when isStartCheck or
     * isEndCheck is true, so they are never read before assignment.
     */
    private lateinit var startLocation: ResultAddressEntity
    private lateinit var endLocation: ResultAddressEntity
    /**
     * Rebuilt by formatCarIds inside checkInput, which always runs before initParams reads it.
     */
    private lateinit var carIds : String
    /**
     * Both parameter objects are built on every submit, but only the one matching isAuth is sent.
     */
    private lateinit var params : EditLineParams
    private lateinit var paramsNoAuth : EditLineNoAuthParams

    private lateinit var publicCar : PublishCartEntity
    /**
     * Becomes true once the user picks a new address in the popup; until then the original
     * entity's address parts are submitted.
     */
    private var isStartCheck = false
    private var isEndCheck = false
    private lateinit var carItemAdapter : CarItemAdapter
    private var selectDate = false
    /**
     * Set in onClick before getAddress so the shared popup callback knows which field to fill.
     */
    private var isStartLocation = true

    /**
     * Urgent flag; submitted as 1 or 0 and carried only by EditLineParams.
     */
    private var isFirst = true
    /**
     * Read from SPUtils with default true, so a missing preference counts as authenticated.
     */
    private var isAuth = false
    /**
     * Empty means no expiry; otherwise it holds a date followed by " 23:59:59".
     */
    private var endDate = ""
    /**
     * Integer part of expectedFee shown in the price field.
     */
    var price = ""


    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
                .userCenterModule(UserCenterModule()).build().inject(this)
        // Must follow inject, since mPresenter is injected; it lets presenter results reach
        // onAddressResult and onAddLineResult.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_cart)
        // Parsed first because the phone fill and every init step below read publicCar.
        publicCar = GsonUtils.fromJson(intent.extras?.get("carLineData").toString(), PublishCartEntity::class.java)
        // Falls back to the stored user mobile when the listing has no contact phone.
        mPhoneEt.setInputText(publicCar.contactsTel ?: UserPrefsUtils.getUserMobile())
        initEvent()
        initListView()
        initObserve()
        isAuth = SPUtils.getInstance().getBoolean("authStatus",true)
        // The urgent row is shown only for authenticated users, matching the fact that only
        // EditLineParams carries the urgent flag.
        if (isAuth) mJiRl.visibility = View.VISIBLE else mJiRl.visibility = View.GONE
        initView()
    }

    /*** 初始化界面*/
    private fun initView() {
        // Any exception while filling is logged and swallowed, so the fields after the failing one
        // stay empty.
        try {
            // String templates render null parts as "null", so they are stripped; for example,
            // province "A", city "B" and a null county give "ABnull", which becomes "AB".
            mStartLocationTv.setText("${publicCar.startProvince}${publicCar.startCity}${publicCar.startCounty}".replace("null",""))
            mEndLocationTv.setText("${publicCar.endProvince}${publicCar.endCity}${publicCar.endCounty}".replace("null",""))
            // A null effectiveTime means no expiry, shown with the same icon that mSelectView sets
            // when the user clears the date.
            if (publicCar.effectiveTime == null) {
                mCarSelIv.setImageResource(R.mipmap.icon_car_sel)
            } else {
                // Shows only the first ten characters; a shorter value throws and is caught below.
                mStartView.setText(publicCar.effectiveTime!!.substring(0,10))
                mCarSelIv.setImageResource(R.mipmap.icon_car_un_sel)
            }

            endDate =  if (publicCar.effectiveTime == null) {
                ""
            } else {
                // Appending the end-of-day time makes the validity cover the whole chosen day.
                DateFormatUtils.utc2Str(publicCar.effectiveTime) + " 23:59:59"
            }
            if (publicCar.expectedFee != null) {
                val str = publicCar.expectedFee!!
                // Drops the fraction, e.g. "350.50" becomes "350", while "350" stays unchanged.
                price = if (str.contains("."))  str.split(".")[0] else str
            }
            mPriceView.setInputText(price)
            if (publicCar.remark != null) {
                mRemarkTv.setInputText(publicCar.remark.toString())
            }
            if (publicCar.contacts != null) {
                mContactEt.setInputText(publicCar.contacts.toString())
            }
            // Only a value equal to 1.0 counts as urgent; any other value, including null, leaves
            // the box unchecked.
            if (publicCar.isUrgent == 1.0) {
                isFirst = true
                mJiIv.setImageResource(R.mipmap.icon_check)
            } else{
                isFirst = false
                mJiIv.setImageResource(R.mipmap.icon_un_check)
            }
        } catch (e : Exception) {
            e.printStackTrace()
            Log.i("zsrun","initView: $e")
        }


    }

    /*** 初始化车型列表*/
    private fun initListView() {
        initAdapter()
        val mCarNumber = publicCar.userCar?.numberPlates
        // The listing's single vehicle seeds the adapter; `!!` throws if userCar or its id is
        // null.
        val carTypeId = publicCar.userCar!!.id!!.toInt()
        carItemAdapter.addData(CarEntity(carTypeId, numberPlates = mCarNumber))
        initAdapterEvent()
    }

    /*** 添加车型的Adapter的点击事件*/
    private fun initAdapterEvent() {
        // Tapping the placeholder (isSelected true) opens SelectManyActivity with the current
        // list; tapping a real vehicle removes it.
        carItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CarEntity
            if (item.isSelected) {
                startActivity<SelectManyActivity>("selectCar" to carItemAdapter.data,"type" to "edit")
            } else {
                carItemAdapter.remove(item)
                // After a removal, a placeholder is appended only when the list has fewer than six
                // items and none is a placeholder; e.g. removing one of six real vehicles leaves
                // five and adds a placeholder.
                if (carItemAdapter.data.size < 6) {
                    var b = 0
                    carItemAdapter.data.forEach {
                        if (it.isSelected) b++
                    }
                    if (b == 0) carItemAdapter.addData(CarEntity(isSelected = true))
                }
            }
        }
    }

    private fun initAdapter() {
        // Vehicles are laid out four per row.
        mCarListRv.layoutManager = GridLayoutManager(this,4)
        carItemAdapter = CarItemAdapter()
        mCarListRv.adapter = carItemAdapter
    }

    private fun initEvent() {
        mPriceView.editText.number(9999)
        mPriceView.editText.length(4)
        // The phone and price fields use the numeric keyboard.
        mPhoneEt.editText.inputType = InputType.TYPE_CLASS_NUMBER
        mPriceView.editText.inputType = InputType.TYPE_CLASS_NUMBER
        mPhoneEt.editText.length(11)
        mContactEt.editText.length(10)
        mSubmitTv.onClick(this)
        mStartLocationTv.onClick(this)
        mEndLocationTv.onClick(this)
        mSelectCartTv.onClick(this)
        mSelectCartTv.setBlueHint()
        mStartView.onClick(this)
        mSelectView.onClick(this)
        mJiIv.onClick(this)
    }

    /*** 提交车源*/
    private fun submit() {
        // initParams runs only after validation, because checkInput is what fills carIds.
        if (checkInput())  {
            initParams()
            if (isAuth) {
                mPresenter.addLine(params)
            } else{
                mPresenter.addLine(paramsNoAuth)
            }
        }
    }

    /*** 输入参数的判断*/
    private fun checkInput(): Boolean {
        // Checks run in order, and the first failure shows a toast and stops the submit.
        if (mStartLocationTv.isEmpty()) {
            toast("请选择始发地")
            return false
        }
        if (mEndLocationTv.isEmpty()) {
            toast("请选择目的地")
            return false
        }
        // carIds must be rebuilt before it is tested for blankness.
        formatCarIds()
        if (carIds.isBlank()) {
            toast("请选择车辆")
            return false
        }
        if (mContactEt.isEmpty()) {
            toast("请输入联系人姓名")
            return false
        }
        // The phone must be non-empty and pass RegexUtils.isMobileSimple.
        if (mPhoneEt.isEmpty() || !RegexUtils.isMobileSimple(mPhoneEt.text)) {
            toast("联系方式有误，请输入正确的手机号码")
            return false
        }
        return true
    }

    /*** 初始化提交参数*/
    private fun initParams() {
        // Each address part comes from the popup selection if the user changed that end, otherwise
        // from the original entity; toString turns a null part into the text "null".
        val startProvinceName = if (isStartCheck) startLocation.selectAddressEntity.getProvinceName().toString() else publicCar.startProvince.toString()
        val endProvince = if (isEndCheck) endLocation.selectAddressEntity.getProvinceName().toString() else publicCar.endProvince.toString()
        val startCity = if (isStartCheck) startLocation.selectAddressEntity.getCityName().toString() else publicCar.startCity.toString()
        val endCity = if (isEndCheck) endLocation.selectAddressEntity.getCityName().toString() else publicCar.endCity.toString()
        val startCounty = if (isStartCheck) startLocation.selectAddressEntity.getDistrictName().toString() else publicCar.startCounty.toString()
        val endCounty = if (isEndCheck) endLocation.selectAddressEntity.getDistrictName().toString() else publicCar.endCounty.toString()
        // The urgent flag is converted to 1 or 0.
        params = EditLineParams(publicCar.id,
                startProvinceName,startCity,startCounty,
                endProvince,endCity,endCounty,
                carIds,mContactEt.text,mPhoneEt.text,endDate,
                mPriceView.text,mRemarkTv.text,if (isFirst) 1 else 0)
        // The same address values are recomputed for the no-auth parameters, which have no urgent
        // field.
        val startProvinceName1 = if (isStartCheck) startLocation.selectAddressEntity.getProvinceName().toString() else publicCar.startProvince.toString()
        val endProvince1 = if (isEndCheck) endLocation.selectAddressEntity.getProvinceName().toString() else publicCar.endProvince.toString()
        val startCity1 = if (isStartCheck) startLocation.selectAddressEntity.getCityName().toString() else publicCar.startCity.toString()
        val endCity1 = if (isEndCheck) endLocation.selectAddressEntity.getCityName().toString() else publicCar.endCity.toString()
        val startCounty1 = if (isStartCheck) startLocation.selectAddressEntity.getDistrictName().toString() else publicCar.startCounty.toString()
        val endCounty1 = if (isEndCheck) endLocation.selectAddressEntity.getDistrictName().toString() else publicCar.endCounty.toString()
        paramsNoAuth = EditLineNoAuthParams(publicCar.id,
                startProvinceName1,startCity1,startCounty1,
                endProvince1,endCity1,endCounty1,
                carIds,mContactEt.text,mPhoneEt.text,endDate,
                mPriceView.text,mRemarkTv.text)
    }

    /*** 选择有效期*/
    private fun selectDate() {
        DatePicker.getInstance()
                .setContext(this)
                .setTitle("有效期至")
                .showTime(false)
                .setDatePickCallbackListener(object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                selectDate = true
                // Both strings hold the same formatted text; the part before the first space is
                // shown as the date.
                val str = DateFormatUtils.long2StrSecond(timestamp)
                val string = DateFormatUtils.long2StrSecond(timestamp)
                val stringIndex = string.indexOf(" ")
                val mSelectedTime = str.substring(0, stringIndex)
                // As in initView, the end-of-day time is appended to the chosen date.
                endDate = "${DateFormatUtils.long2Str(timestamp, false)} 23:59:59"
                mStartView.contextTextView.text = mSelectedTime
                mCarSelIv.setImageResource(R.mipmap.icon_car_un_sel)
            }
        }).showDatePick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The flag is set before requesting addresses because the popup callback reads it
            // later.
            R.id.mStartLocationTv -> {
                isStartLocation = true
                mPresenter.getAddress()
            }
            R.id.mEndLocationTv -> {
                isStartLocation = false
                mPresenter.getAddress()
            }
            R.id.mStartView -> {  selectDate()  }
            R.id.mSubmitTv -> {
                submit()
            }
            R.id.mJiIv -> {
               firstChange()
            }
            // Chooses no expiry: clearing endDate makes the submit send an empty validity.
            R.id.mSelectView -> {
                mCarSelIv.setImageResource(R.mipmap.icon_car_sel)
                endDate = ""
                mStartView.clearContent()
            }
            R.id.mSelectCartTv -> {  startActivity<CarListActivity>()  }
        }
    }

    /*** 车是否加急*/
    private fun firstChange() {
        isFirst = !isFirst
        if (isFirst) mJiIv.setImageResource(R.mipmap.icon_check)
        else mJiIv.setImageResource(R.mipmap.icon_un_check)
    }

    private fun initObserve() {
        // The subscription is tied to this activity and removed in onDestroy; `!!` throws if the
        // event carries no list.
        Bus.observe<SelectManyCarEvent>().subscribe {
            addCarItem(it.carItem!!)
        }.registerInBus(this)
    }

    /*** 添加车型后的一些处理*/
    private fun addCarItem(carItem: List<CarEntity>) {
        // The event's list replaces the adapter contents entirely.
        carItemAdapter.setNewInstance(carItem.toMutableList())
        // With one item, any placeholder is removed, iterating over a copy because remove changes
        // data; otherwise a placeholder is appended. For example, [A] stays [A], while [A,B]
        // becomes [A,B,placeholder].
        if (carItemAdapter.data.size == 1) {
            carItemAdapter.data.toList().forEach {
                if (it.isSelected) carItemAdapter.remove(it)
            }
        } else {
            carItemAdapter.addData(CarEntity(isSelected = true))
        }
    }

    /**
     * Ids are concatenated with no separator, and any item with id 0 is skipped; ids 3 and 5 give
     * "35".
     */
    private fun formatCarIds() : String {
        carIds = ""
        carItemAdapter.data.forEach {
            if (it.id != 0) carIds += it.id.toString()
        }
        return carIds
    }

    override fun onAddressResult(result: List<AddressEntity>) {
        AddressPopupWindow.Builder()
                .addresses(result.toMutableList(),false)
                .setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {
                    override fun onResult(resultAddress: ResultAddressEntity) {
                        // "不限" is rewritten to "全国" in both the display text and the province
                        // name, so initParams submits "全国" as the province.
                        if (resultAddress.addressText == "不限") {
                            resultAddress.addressText = "全国"
                            resultAddress.selectAddressEntity.SelProvinceEntity.areaName = "全国"
                        }
                        if (isStartLocation) {
                            mStartLocationTv.setText(resultAddress.addressText)
                            startLocation = resultAddress
                            isStartCheck = true
                        } else{
                            mEndLocationTv.setText(resultAddress.addressText)
                            endLocation = resultAddress
                            isEndCheck = true
                        }
                    }
                }).show()
    }

    /**
     * Other screens listening for SendSuccessAndUpdate can refresh; the result goes to the success
     * screen, and this screen closes.
     */
    override fun onAddLineResult(result: PublishResultEntity) {
        toast("编辑成功")
        Bus.send(SendSuccessAndUpdate())
        startActivity<SubmitSuccessActivity>("publishInfo" to result)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription registered in initObserve.
        Bus.unregister(this)
    }
}
