/*
 * Shows a summary of the vehicle and main driver taken from the "selectCart" preference string.
 * Tapping the add view posts a SelectCarEvent carrying that same object on the bus, then finishes
 * every activity registered with ActivityManager. onCreate must deserialize selectCart before
 * initView and initEvent, because both read it.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import android.os.Bundle

import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.SelectCart
import com.ralneno.driver.user.event.SelectCarEvent
import kotlinx.android.synthetic.main.activity_select_info.*

class SelectInfoActivity : BaseActivity() {
    private lateinit var selectCart: SelectCart
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_info)
        ActivityManager.getInstance().addActivity(this)
        // The cast throws if the stored string does not deserialize to a SelectCart, so the screen
        // relies on an earlier step having written it.
        selectCart = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("selectCart")) as SelectCart
        initView()
        initEvent()
    }

    private fun initEvent() {
        mAddTv.onClick {
            Bus.send(SelectCarEvent(selectCart))
            // This closes this screen together with any earlier steps that registered themselves
            // in onCreate, such as SelectSecondDriverActivity.
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    private fun initView() {
        // Both `!!` throw if the stored SelectCart has no vehicle or no main driver.
        val cartEntity = selectCart.cartEntity!!
        val mainDriver = selectCart.mainDriver!!
        mCartTypeTv.text = cartEntity.vehicleTypeStr
        mCartWeightTv.text = "${cartEntity.loads} 吨"
        mDriverNameTv.text = mainDriver.name
        mDriverPhoneTv.text = mainDriver.mobile
        mMainNumTv.text = cartEntity.numberPlates
        mNumTv.text = cartEntity.mountNumber
    }
}
