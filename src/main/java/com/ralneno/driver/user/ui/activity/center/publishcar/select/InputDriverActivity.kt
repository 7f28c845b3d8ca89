/*
 * Lets the user type or pick a second driver for the car stored as a serialized SelectCart under
 * the "selectCart" preference. On create, the cart is read back, the add button's state is tied to
 * the name and phone inputs, and the presenter is asked for autocomplete entries. Picking an entry
 * fills the inputs and remembers that driver's id. On add, checkSelectUser decides between asking
 * the presenter to create a driver and reusing the picked one. Either way, secondDriver is written
 * into the cart, the cart is saved back under the same key, and SelectInfoActivity opens.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.api.params.AddDriverParams
import com.ralneno.driver.user.data.entity.AutoInputEntity
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.data.entity.SelectCart
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.InputDriverPresenter
import com.ralneno.driver.user.presenter.center.view.InputDriverView
import kotlinx.android.synthetic.main.activity_input_driver.*
import org.jetbrains.anko.startActivity

/**
 * @类 描 述:  添加司机
 */
class InputDriverActivity : BaseMvpActivity<InputDriverPresenter>(), InputDriverView,
    View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Stays null until onAutoInputResult delivers the presenter's list.
     */
    private var autoInputList: List<AutoInputEntity> ? = null
    /**
     * Set true by any autocomplete pick; nothing shown resets it.
     */
    private var isSelect: Boolean = false
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        isSelect = true
        // Uses the adapter's item when it is an AutoInputEntity, otherwise indexes autoInputList
        // by position, which throws if no list has arrived yet.
        selectAutoInput = parent?.getItemAtPosition(position) as? AutoInputEntity ?: autoInputList!![position]
        mDriverNameTv.setText(selectAutoInput.name)
        mDriverPhoneTv.setInputText(selectAutoInput.mobile)
        selectDriver.name = mDriverNameTv.text.toString()
        selectDriver.mobile = mDriverPhoneTv.text
        selectDriver.id = selectAutoInput.id
        paramsDriver.id = selectAutoInput.id
    }

    private lateinit var selectAutoInput: AutoInputEntity
    private lateinit var phone: String

    /**
     * Holds the id sent with the add decision, while selectDriver keeps the name, phone and id of
     * the picked entry.
     */
    private var paramsDriver = DriverEntity()
    private var selectDriver = DriverEntity()

    override fun onAutoInputResult(result: List<AutoInputEntity>) {
        autoInputList = result
    }

    override fun injectComponent() {
        DaggerUserCenterComponent
            .builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // The presenter reports back through mView, so this must run after inject.
        mPresenter.mView = this
    }

    private lateinit var selectCart: SelectCart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_driver)
        ActivityManager.getInstance().addActivity(this)
        // The cast throws if the stored string does not deserialize to a SelectCart.
        selectCart = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("selectCart")) as SelectCart
        initEvent()
        loadData()
    }

    private fun initEvent() {
        // Takes the enabled state from the current inputs, and checkBtnEnable then picks a blue or
        // gray background from it once.
        mAddTv.isEnabled = isBtnEnable()
        checkBtnEnable()
        mSelectDriver.onClick(this)
        mAddTv.onClick(this)
        //按钮状态
        mAddTv.enable(mDriverNameTv) {
            isBtnEnable()
        }
        mAddTv.enable(mDriverPhoneTv.getEditText()) {
            isBtnEnable()
        }
    }

    private fun isBtnEnable(): Boolean {
        // The name must be at least two characters after trimming and the phone exactly 11; for
        // example, "A" fails and "Li" passes.
        return mDriverNameTv.text.isNotEmpty()
                && mDriverNameTv.text.trim().length > 1
                && mDriverPhoneTv.text.isNotEmpty()
                && mDriverPhoneTv.text.trim().length == 11
    }

    private lateinit var params: AddDriverParams
    /**
     * 请求参数
     */
    private fun initParams() {
        with(paramsDriver) {
            name = mDriverNameTv.text.toString()
            mobile = mDriverPhoneTv.text
        }
        params = AddDriverParams(mDriverNameTv.text.toString(), mDriverPhoneTv.text)
    }

    private fun loadData() {
        // An empty query asks the presenter for unfiltered suggestions.
        mPresenter.autoInput("")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSelectDriver -> {
                startActivity<SelectSecondDriverActivity>()
            }
            R.id.mAddTv -> {
                initParams()
                // checkSelectUser runs here and again below; its only side effect is setting the
                // id to -1, so repeating it gives the same result.
                println("check input:${checkSelectUser()} / ${paramsDriver.id}")
                // Example: after picking driver 7 with the phone unchanged, checkSelectUser
                // returns false and driver 7 is reused; if the phone was edited, the id becomes -1
                // and a new driver is added.
                if (checkSelectUser() && paramsDriver.id == -1) {
                    mPresenter.addInputDriver(params)
                } else {
                    selectCart.secondDriver =
                        DriverEntity(id = selectDriver.id, name = selectDriver.name, mobile = selectDriver.mobile)
                    val carStr = ConvertObjUtils.obj2Str(selectCart)
                    // Throws if the cart cannot be serialized.
                    AppPrefsUtils.putString("selectCart", carStr!!)
                    startActivity<SelectInfoActivity>()
                }
            }
        }
    }


    /**
     * 刷新按钮状态
     */
    private fun checkBtnEnable() {
        if (mAddTv.isEnabled) {
            mAddTv.background = ContextCompat.getDrawable(
                BaseApplication.context,
                com.ralneno.driver.base.R.drawable.btn_blue_bottom
            )
        } else {
            mAddTv.background =
                ContextCompat.getDrawable(BaseApplication.context, com.ralneno.driver.base.R.drawable.btn_gray_bottom)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onAddDriverResult(result: String) {
        // The result must be an integer string, otherwise toInt throws NumberFormatException.
        val driverId = result.toInt()
        selectCart.secondDriver = DriverEntity(
            id = driverId,
            name = mDriverNameTv.text.toString(),
            mobile = mDriverPhoneTv.text
        )
        val carStr = ConvertObjUtils.obj2Str(selectCart)
        AppPrefsUtils.putString("selectCart", carStr!!)
        startActivity<SelectInfoActivity>()
    }

    private fun checkSelectUser(): Boolean {
        return if (isSelect) {
            // A picked driver without a phone counts as an empty phone, so any typed number
            // differs from it.
            val oldTel =  selectDriver.mobile ?: ""
            phone = mDriverPhoneTv.text
            if (oldTel == phone) {
                paramsDriver.mobile = selectDriver.mobile
                false
            } else {
                paramsDriver.id = -1
                true
            }
        } else {
            true
        }
    }
}
