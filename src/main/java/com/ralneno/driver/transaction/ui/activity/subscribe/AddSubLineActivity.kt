/*
 * Lets the user build a subscribed route from a start area, an end area and a vehicle type, then
 * submits it through SubLinePresenter. Taps on the three pickers ask the presenter for data, and
 * the results come back through the SubLineView callbacks, which show a popup and store what was
 * chosen in this activity's fields. isStartLocation is shared between onClick and onAddressResult,
 * so one address popup can fill either end of the route. The add button checks all three fields,
 * packs the stored values into AddSubParams and sends them; a successful result broadcasts an
 * update event and closes the screen.
 */
package com.ralneno.driver.transaction.ui.activity.subscribe

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.cart.CartTypePopup
import com.ralneno.driver.provider.common.currentUserId
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.data.params.AddSubParams
import com.ralneno.driver.transaction.injection.component.DaggerSubscribeComponent
import com.ralneno.driver.transaction.injection.module.SubscribeModule
import com.ralneno.driver.transaction.presenter.subscribe.SubLinePresenter
import com.ralneno.driver.transaction.presenter.subscribe.view.SubLineView
import kotlinx.android.synthetic.main.activity_add_line.*

class AddSubLineActivity : BaseMvpActivity<SubLinePresenter>(), SubLineView, View.OnClickListener {

    // Holds the entity passed in the "addSubLine" extra; it is assigned only when that extra is
    // present.
    private lateinit var subLineActivity: SubscribeEntity

    // Set by onClick just before an address request, and read in onAddressResult to decide whether
    // the pick fills the start or the end.
    private var isStartLocation = true

    private var startProvince = ""

    private var startCity = ""

    private var startCounty = ""

    // Assigned only in the cart-type popup listener, so addSubscribe may read it only after the
    // user has made a pick.
    private lateinit var cartTypeId: String

    // Keeps the last address picked for the start; the start province, city and county below are
    // taken from it.
    private lateinit var startLocation: ResultAddressEntity

    private lateinit var endLocation: ResultAddressEntity

    private var endProvince = ""

    private var endCity = ""

    private var endCounty = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_line)

        initEvent()

        // With no extra, the fields keep their empty defaults and the text views keep their layout
        // text.
        val intent: SubscribeEntity? = intent.getParcelableExtra("addSubLine")
        intent?.let {
            subLineActivity = it

            // A null province falls back to the whole-country value and a null city or county to
            // an empty string. For example, an entity with every start field null gives
            // startProvince as the whole-country value and empty startCity and startCounty.
            startProvince = it.startProvince ?: "全国"
            startCity = it.startCity ?: ""
            startCounty = it.startCounty ?: ""
            endProvince = it.endProvince ?: "全国"
            endCity = it.endCity ?: ""
            endCounty = it.endCounty ?: ""

            val startText = LocationUtil.formatSecondLocation(startProvince, startCity, startCounty)
            val endText = LocationUtil.formatSecondLocation(it.endProvince, it.endCity, it.endCounty)

            mStartLocationTv.setText(startText)
            mEndLocationTv.setText(endText)
        }
    }

    private fun initEvent() {
        mStartLocationTv.onClick(this)
        mEndLocationTv.onClick(this)
        mCartTypeTv.onClick(this)
        mAddSubBtn.onClick(this)
    }

    override fun injectComponent() {
        DaggerSubscribeComponent.builder()
                .subscribeModule(SubscribeModule())
                .addressModule(AddressModule())
                .activityComponent(activityComponent)
                .build().inject(this)
        // The presenter needs its view reference before any click can trigger a request, so it is
        // set right after injection.
        mPresenter.mView= this
    }

    override fun onAddressResult(result: List<AddressEntity>) {
        // The boolean passed with the address list is a popup option whose meaning is defined by
        // AddressPopupWindow.
        AddressPopupWindow.Builder().addresses(result.toMutableList(), false).setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {
            override fun onResult(resultAddress: ResultAddressEntity) {
                // "Unlimited" is shown and stored as the whole country
                if (resultAddress.addressText == "不限") {
                    resultAddress.addressText = "全国"
                    resultAddress.selectAddressEntity.SelProvinceEntity.areaName = "全国"
                }

                if (isStartLocation) {
                    mStartLocationTv.setText(resultAddress.addressText)
                    startLocation = resultAddress
                    // Missing parts fall back the same way as in onCreate, so AddSubParams never
                    // gets a null province, city or county.
                    startProvince = startLocation.selectAddressEntity.getProvinceName() ?: "全国"
                    startCity = startLocation.selectAddressEntity.getCityName() ?: ""
                    startCounty = startLocation.selectAddressEntity.getDistrictName() ?: ""
                } else {
                    mEndLocationTv.setText(resultAddress.addressText)
                    endLocation = resultAddress
                    endProvince = endLocation.selectAddressEntity.getProvinceName() ?: "全国"
                    endCity = endLocation.selectAddressEntity.getCityName() ?: ""
                    endCounty = endLocation.selectAddressEntity.getDistrictName() ?: ""
                }

            }
        }).show()
    }

    override fun onCartTypeResult(result: List<CartTypeEntity>) {
        CartTypePopup.Builder().addItemData(result).setTitleText("车辆类型").setOnSelectItemListener(object : CartTypePopup.IOnSelectItemListener {
            override fun onSelected(id: String, itemName: String) {
                mCartTypeTv.setText(itemName)
                cartTypeId = id
            }
        }).show()
    }

    // A false result does nothing here, so the screen stays open.
    override fun addSubscribe(result: Boolean) {
        if (result) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
            // Posts an event on the shared bus so any subscribers can refresh before this screen
            // finishes.
            Bus.send(SendSuccessAndUpdate())
            finish()
        }
    }

    private fun checkParams(): Boolean {
        // Each field is checked against its own prompt text in order, and the first one that
        // getTextIsSelect flags stops the check.
        if (mStartLocationTv.getTextIsSelect("请选择始发地")) return false
        if (mEndLocationTv.getTextIsSelect("请选择目的地")) return false
        if (mCartTypeTv.getTextIsSelect("请选择车辆类型")) return false
        return true
    }

    private fun addSubscribe() {
        if (checkParams()) {
            // The order of the arguments must match the AddSubParams constructor: user id, then
            // start province, city and county, then end province, city and county, then the
            // vehicle type id.
            val params = AddSubParams(currentUserId(),startProvince,startCity,startCounty,endProvince,endCity,endCounty,cartTypeId)
            mPresenter.addSubscribeLine(params)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStartLocationTv -> {
                // The flag must be set before getAddress so the result is routed to the right end.
                isStartLocation = true
                mPresenter.getAddress()
            }
            R.id.mEndLocationTv -> {
                isStartLocation = false
                mPresenter.getAddress()
            }
            R.id.mCartTypeTv -> {
                mPresenter.getCartType()
            }
            R.id.mAddSubBtn -> {
                addSubscribe()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This call and the onPause call form the Umeng analytics session pair for this screen, so
        // keep both if either changes.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
