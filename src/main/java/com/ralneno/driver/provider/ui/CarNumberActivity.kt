/*
 * Lets the user enter a licence plate on a popup keyboard and hands it to whoever listens on the
 * RxBus. The keyboard's input listener keeps carNumber set only while a completed plate is
 * present. The next button posts a CartNumberEvent carrying that plate and closes the screen, or
 * shows a toast when it is empty.
 */
package com.ralneno.driver.provider.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.parkingwang.keyboard.OnInputChangedListener
import com.parkingwang.keyboard.PopupKeyboard
import com.parkingwang.keyboard.view.InputView
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.event.CartNumberEvent

class CarNumberActivity : BaseActivity() {

    private lateinit var mPopupKeyboard: PopupKeyboard

    /**
     * Empty means no completed plate, and the next button checks exactly this.
     */
    private var carNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_num_detail)
        initKeyboard()
        initKeyboardEvent()
    }

    private fun initKeyboard() {
        mPopupKeyboard = PopupKeyboard(this)
        // Must run before initKeyboardEvent, which uses mPopupKeyboard and would throw on an
        // uninitialized lateinit.
        mPopupKeyboard.attach(findViewById(R.id.inputView), this)
    }

    private fun initKeyboardEvent() {
        mPopupKeyboard.controller.addOnInputChangedListener(object : OnInputChangedListener {
            // Auto-completion of the last field dismisses the keyboard here, but carNumber is set
            // only in onCompleted; an incomplete change clears it.
            override fun onChanged(number: String, isCompleted: Boolean) {
                if (isCompleted) {
                    mPopupKeyboard.dismiss(this@CarNumberActivity)
                } else {
                    carNumber = ""
                }
            }

            override fun onCompleted(number: String, isAutoCompleted: Boolean) {
                mPopupKeyboard.dismiss(this@CarNumberActivity)
                carNumber = number
            }
        })
        val mNextButton: AppCompatButton = findViewById(R.id.mNextButton)
        mNextButton.onClick {
            // StringUtils.isEmpty treats the initial empty string as no selection, so nothing is
            // sent before onCompleted has fired.
            if (!StringUtils.isEmpty(carNumber)) {
                val cartNumberEvent = CartNumberEvent()
                cartNumberEvent.cartNumber = carNumber
                Bus.send(cartNumberEvent)
                // Finishing after sending means the event is posted before this screen closes.
                finish()
            } else {
                Toast.makeText(this, "请正确选择车牌号码", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so returning here re-selects the first
        // plate field.
        findViewById<InputView>(R.id.inputView).performFirstFieldView()
    }

}
