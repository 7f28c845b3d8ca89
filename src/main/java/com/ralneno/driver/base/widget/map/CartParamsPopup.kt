/*
 * A centered popup collects a vehicle width, a vehicle height and a count chosen from a spinner,
 * then passes them to a listener the caller supplies. Callers give a Builder the listener and call
 * show() or build(). The constructor copies the listener, binds the views from the popup layout,
 * and then wires the buttons and the spinner. The spinner keeps cartNum current, and the OK button
 * checks all three inputs before it calls onOk and dismisses the popup.
 */
package com.ralneno.driver.base.widget.map

import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.StringUtils
import com.xw.repo.XEditText
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import android.view.Gravity
import android.view.View
import razerdp.basepopup.BasePopupWindow

class CartParamsPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private var onOkClickListener: IOnOkClickListener? = null

    private lateinit var mOkBtn: AppCompatTextView
    private lateinit var mCancelBtn: AppCompatTextView
    private lateinit var mWidthEt: XEditText
    private lateinit var mHeightEt: XEditText
    private lateinit var mNumEt: Spinner
    /**
     * Starts empty and changes only when the spinner reports a selection, so checkInput rejects OK
     * until then.
     */
    private var cartNum: String = ""
    interface IOnOkClickListener {
        fun onOk(width: String, height: String, cartNum: String)
    }
    /**
     * The order matters because initEvent uses the lateinit views that initView assigns from
     * contentView. Reading builder.onOkClickListener throws if the Builder never had a listener
     * set, because that field is lateinit.
     */
    init {
        onOkClickListener = builder.onOkClickListener
        initView(contentView)
        initEvent()
    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_cart_params_popup)
    }
    fun initView(contentView: View) {
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
        mCancelBtn = contentView.findViewById(R.id.mCancelBtn)
        mWidthEt = contentView.findViewById(R.id.mWidthEt)
        mHeightEt = contentView.findViewById(R.id.mHeightEt)
        mNumEt = contentView.findViewById(R.id.mNumEt)
    }
    /**
     * Checks width, then height, then the spinner value, in that order. It shows a short toast for
     * the first failure only and returns false. A text field counts as missing only when it is
     * empty, so whitespace passes. A spinner value that contains the marker text in the third
     * check counts as no real choice.
     */
    fun checkInput(): Boolean {
        if (StringUtils.isEmpty(mWidthEt.textEx)) {
            Toast.makeText(context, "请输入车辆宽度", Toast.LENGTH_SHORT).show()
            return false
        }
        if (StringUtils.isEmpty(mHeightEt.textEx)) {
            Toast.makeText(context, "请输入车辆高度", Toast.LENGTH_SHORT).show()
            return false
        }
        if (StringUtils.isEmpty(cartNum)||cartNum.contains("计算")) {
            Toast.makeText(context, "请选择车辆轴数", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
    private fun initEvent() {
        mOkBtn.onClick {
            // Validation runs inside apply, so with no listener set the click does nothing and the
            // popup stays open.
            onOkClickListener?.apply {
                if (checkInput()) {
                    onOk(mWidthEt.textEx,mHeightEt.textEx,cartNum)
                    dismiss()
                }
            }

        }
        mCancelBtn.onClick {
            dismiss()
        }
        mNumEt.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Assumes the spinner's adapter supplies String items, because any other item type
                // fails this cast.
                cartNum = mNumEt.selectedItem as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }
    /**
     * Builder.show() always centers the popup, while build() alone leaves the gravity to the
     * caller.
     */
    class Builder {
        lateinit var title :String
        lateinit var hint:String
        lateinit var onOkClickListener: IOnOkClickListener
        fun setOnOkClickListener(onOkClickListener: IOnOkClickListener): Builder {
            this.onOkClickListener = onOkClickListener
            return this
        }
        fun build(): CartParamsPopup {
            return CartParamsPopup(this)
        }
        fun show(){
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }


}
