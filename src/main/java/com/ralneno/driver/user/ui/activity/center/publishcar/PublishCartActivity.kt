/*
 * Collects a line listing (start and end region, a vehicle list, contact name, mobile number,
 * optional expiry date, price and remark) and sends it through PublishCartPresenter. Picking a
 * region goes out through the presenter's getAddress and comes back in onAddressResult, which
 * fills whichever side isStartLocation names. Vehicles come back from SelectManyActivity as a
 * SelectManyCarEvent on the Bus. On submit, checkInput validates the form and fills carIds, then
 * initParams builds both request objects, and the authStatus preference decides which one addLine
 * receives. A successful onAddLineResult broadcasts SendSuccessAndUpdate, opens
 * SubmitSuccessActivity and closes this screen.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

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
import com.ralneno.driver.user.data.api.params.AddLineNoAuthParams
import com.ralneno.driver.user.data.api.params.AddLineParams
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.PublishCartPresenter
import com.ralneno.driver.user.presenter.center.view.PublishCartView
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.adapter.CarItemAdapter
import com.ralneno.driver.user.utils.UserPrefsUtils

import kotlinx.android.synthetic.main.activity_publish_cart.*

import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view for the address and publish callbacks, and as the single click
 * listener that onClick routes by view id.
 */
class PublishCartActivity : BaseTakePhotoActivity<PublishCartPresenter>(), PublishCartView,
    View.OnClickListener {

    /**
     * Holds a value only once a start region is picked in onAddressResult; reading it earlier
     * throws, so checkInput must pass before initParams runs.
     */
    private lateinit var startLocation: ResultAddressEntity   //开始地址

    private lateinit var endLocation: ResultAddressEntity     //结束地址

    /**
     * Set by the two location taps just before getAddress, so the shared address callback knows
     * which field to fill.
     */
    private var isStartLocation = true                  //是否是开始地址

    /**
     * Sent as 1 or 0 only in the authenticated params; it is forced to false when the account is
     * not authenticated and toggled by mJiIv.
     */
    private var isFirst: Boolean = true              //是否首页发布
    /**
     * Rebuilt on every validation by formatCarIds; it is read in initParams, so it must be
     * assigned before that call.
     */
    private lateinit var carIds: String               //车辆id

    private lateinit var params: AddLineParams  //发布的信息

    private lateinit var paramsNoAuth: AddLineNoAuthParams  //发布的信息

    private var selectDate: Boolean = false              //是否选择过日期
    /**
     * An empty string means no expiry date. Otherwise it holds the picked day followed by
     * 23:59:59, so the listing lasts to the end of that day.
     */
    private var endDate = ""                    //结束日期

    private lateinit var carItemAdapter: CarItemAdapter

    private var isAuth: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_cart)

        mPhoneEt.setInputText(UserPrefsUtils.getUserMobile())
        initEvent()

        initListView()

        initObserve()

        // Defaults to true when the preference is missing, so an unknown status is treated as
        // authenticated; this flag also picks the request type in submit.
        isAuth = SPUtils.getInstance().getBoolean("authStatus", true)

        if (isAuth) {
            mJiRl.visibility = View.VISIBLE
        } else {
            mJiRl.visibility = View.GONE
            isFirst = false
        }


    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .userCenterModule(UserCenterModule())
            .build().inject(this)
        // Runs after inject because mPresenter is only set by the Dagger component; without it the
        // presenter has no view to call back.
        mPresenter.mView = this
    }

    private fun initListView() {
        initAdapter()
        //选中状态的项作为"添加车辆"占位
        carItemAdapter.addData(CarEntity(isSelected = true))
        initAdapterEvent()
    }

    private fun initAdapterEvent() {
        carItemAdapter.setOnItemClickListener { adapter, view, position ->
            val carItem = adapter.data[position] as CarEntity

            // The placeholder opens the multi-select screen with the current list, which may
            // include the placeholder itself. Tapping a real vehicle removes it instead.
            if (carItem.isSelected) {
                startActivity<SelectManyActivity>(
                    "selectCar" to carItemAdapter.data,
                    "type" to "add"
                )
            } else {
                carItemAdapter.remove(carItem)

                // Restores the placeholder after a removal when there is room and none is present.
                // For example, with six real vehicles and no placeholder, removing one leaves five
                // and adds the placeholder back.
                if (carItemAdapter.data.size < 6) {
                    var selectedCar = 0
                    carItemAdapter.data.forEachIndexed { _, carEntity ->
                        if (carEntity.isSelected) {
                            selectedCar++
                        }
                    }

                    if (selectedCar == 0) {
                        carItemAdapter.addData(CarEntity(isSelected = true))
                    }

                }
            }

        }
    }

    private fun initAdapter() {
        // Four columns, so the six-item cap used in addCarItem fills at most two rows.
        mCarListRv.layoutManager = GridLayoutManager(this, 4)
        carItemAdapter = CarItemAdapter()

        mCarListRv.adapter = carItemAdapter
    }

    private fun initEvent() {
        // The price is limited to 9999 and four characters, and the phone to eleven characters;
        // checkInput still validates the phone format.
        mPriceView.editText.number(9999)

        mPriceView.editText.length(4)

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

    private fun submit() {
        // Nothing is built or sent unless every required field passes, which also guarantees that
        // startLocation, endLocation and carIds are set.
        if (!checkInput())
            return

        initParams()
        if (isAuth) {
            mPresenter.addLine(params)
        } else {
            mPresenter.addLine(paramsNoAuth)
        }


    }

    private fun checkInput(): Boolean {

        // In the shown code these fields get text only when the matching location entity is
        // stored, so a non-empty field means the entity exists.
        if (mStartLocationTv.isEmpty()) {
            Toast.makeText(this, "请选择始发地", Toast.LENGTH_SHORT).show()
            return false
        }

        if (mEndLocationTv.isEmpty()) {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show()
            return false
        }

        // Called here for its side effect: it assigns carIds, which the blank check below and
        // initParams both read.
        formatCarIds()

        if (carIds.isBlank()) {
            Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show()
            return false
        }

        if (mContactEt.isEmpty()) {
            Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show()
            return false
        }

        if (mPhoneEt.isEmpty() || !RegexUtils.isMobileSimple(mPhoneEt.text)) {
            Toast.makeText(this, "联系方式有误，请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return false
        }

        return true

    }

    private fun initParams() {
        // Both objects are always built from the same fields; the two differ only in the
        // first-publish flag, which is sent only in the authenticated form.
        params = AddLineParams(
            startLocation.selectAddressEntity.getProvinceName(),
            startLocation.selectAddressEntity.getCityName(),
            startLocation.selectAddressEntity.getDistrictName(),
            endLocation.selectAddressEntity.getProvinceName(),
            endLocation.selectAddressEntity.getCityName(),
            endLocation.selectAddressEntity.getDistrictName(),
            carIds,
            mContactEt.text,
            mPhoneEt.text,
            endDate, mPriceView.text, mRemarkTv.text, if (isFirst) 1 else 0
        )

        paramsNoAuth = AddLineNoAuthParams(
            startLocation.selectAddressEntity.getProvinceName(),
            startLocation.selectAddressEntity.getCityName(),
            startLocation.selectAddressEntity.getDistrictName(),
            endLocation.selectAddressEntity.getProvinceName(),
            endLocation.selectAddressEntity.getCityName(),
            endLocation.selectAddressEntity.getDistrictName(),
            carIds,
            mContactEt.text,
            mPhoneEt.text,
            endDate, mPriceView.text, mRemarkTv.text
        )
    }

    private fun selectDate() {
        DatePicker.getInstance()
            .setContext(this)
            .setTitle("有效期至")
            .showTime(false)
            .setDatePickCallbackListener(object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // Picking a date clears the icon set by mSelectView; tapping that view sets
                    // the icon back and clears both the shown date and endDate.
                    selectDate = true
                    val time = DateFormatUtils.long2StrSecond(timestamp)
                    val t = DateFormatUtils.long2StrSecond(timestamp)
                    // Keeps the text before the first space of the formatted timestamp, so only
                    // the date part is shown in mStartView.
                    val selTime =
                        time.substring(0, t.indexOf(" "))
                    endDate = "${DateFormatUtils.long2Str(
                        timestamp,
                        false
                    )} 23:59:59"
                    mStartView.getContextTextView().text = selTime

                    mCarSelIv.setImageResource(R.mipmap.icon_car_un_sel)
                }

            })
            .showDatePick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both location taps share one address request, and isStartLocation routes the popup's
            // result.
            R.id.mStartLocationTv -> {
                isStartLocation = true
                mPresenter.getAddress()
            }
            R.id.mEndLocationTv -> {
                isStartLocation = false
                mPresenter.getAddress()
            }

            R.id.mStartView -> {
                selectDate()
            }

            R.id.mSubmitTv -> submit()
            R.id.mJiIv -> firstChange()

            // Clears any chosen expiry date, leaving endDate empty so no expiry is sent.
            R.id.mSelectView -> {
                mCarSelIv.setImageResource(R.mipmap.icon_car_sel)
                mStartView.clearContent()
                endDate = ""
            }

            R.id.mSelectCartTv -> startActivity<CarListActivity>()


        }
    }

    /**
     * Flips the first-publish flag and swaps the checkbox icon to match. The control is hidden for
     * unauthenticated accounts.
     */
    private fun firstChange() {
        isFirst = !isFirst
        if (isFirst) {
            mJiIv.setImageResource(R.mipmap.icon_check)
        } else {
            mJiIv.setImageResource(R.mipmap.icon_un_check)
        }

    }

    private fun initObserve() {

        // Subscribes for the lifetime of this activity; registerInBus ties the subscription to
        // this object, and onDestroy releases it.
        Bus.observe<SelectManyCarEvent>()
            .subscribe {
                // The event's car list is asserted non-null, so an event without a list throws
                // inside the subscriber.
                addCarItem(it.carItem!!)
            }
            .registerInBus(this)
    }

    private fun addCarItem(carItem: List<CarEntity>) {
        // Replaces the whole list with the selection; it does not merge with the current one.
        carItemAdapter.setNewInstance(carItem.toMutableList())

        //已满6项时移除占位项，否则补上占位项
        if (carItemAdapter.data.size == 6) {
            // Iterates over a copy because removing entries from the adapter's own list while
            // looping over it would fail.
            val data = carItemAdapter.data.toList()

            for (item in data) {
                if (item.isSelected) {
                    carItemAdapter.remove(item)
                }
            }
            return
        }

        // Fewer than six entries gets a trailing placeholder. For example, three chosen vehicles
        // show as four cells, the last one being the add slot.
        carItemAdapter.addData(CarEntity(isSelected = true))

    }

    private fun formatCarIds(): String {
        carIds = ""

        // Skips entries whose id is 0. For ids 12 and 7 the result is "12,7," with a trailing
        // comma; a list with no non-zero ids gives a blank string, which fails validation.
        carItemAdapter.data.forEachIndexed { _, carEntity ->
            if (carEntity.id != 0) {
                carIds += "${carEntity.id},"
            }
        }
        return carIds
    }


    override fun onAddressResult(result: List<AddressEntity>) {
        val coverPriceComponent = AddressPopupWindow
            .Builder().addresses(result.toMutableList(), false)

        coverPriceComponent
            .setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {

                override fun onResult(resultAddress: ResultAddressEntity) {
                    // The catch-all choice is rewritten to 全国 both in the shown text and in the
                    // province entry that initParams reads its names from.
                    if (resultAddress.addressText == "不限") {
                        resultAddress.addressText = "全国"
                        resultAddress.selectAddressEntity.SelProvinceEntity.areaName = "全国"
                    }
                    if (isStartLocation) {
                        mStartLocationTv.setText(resultAddress.addressText)
                        startLocation = resultAddress
                    } else {
                        mEndLocationTv.setText(resultAddress.addressText)
                        endLocation = resultAddress
                    }


                }
            })
            .show()

    }

    override fun onAddLineResult(result: PublishResultEntity) {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
        // Broadcasts the update before this screen finishes, so subscribers elsewhere can refresh
        // their lists.
        Bus.send(SendSuccessAndUpdate())

        startActivity<SubmitSuccessActivity>(
            "publishInfo" to result
        )

        finish()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions registered under this activity in initObserve; without this
        // they would outlive the screen.
        Bus.unregister(this)
    }


}
