/*
 * Provides an input popup that validates typed text and passes it to a caller callback. Fluent
 * setters choose the title, the hint, whether the numeric or the text field is used, and optional
 * phone or email checks. Each setter stores state that inputCheck reads later. On confirm, each
 * registered listener triggers its own inputCheck pass, and the popup closes once a listener has
 * been notified. The close button only dismisses.
 */
package com.ralneno.driver.base.widget.dialog

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.RegexUtils
import com.xw.repo.XEditText
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.ClientUtils
import razerdp.basepopup.BasePopupWindow

class KeyboardInputDialog : BasePopupWindow(BaseApplication.context) {
    private var inputText = ""
    private var mIOnSubmitListener: KeyboardInputDialog.IOnSubmitListener? = null
    private var mIOnInputResultListener: IOnInputResultListener? = null
    private var mIsNumber = false
    private var isPhone:Boolean = false//是否需要手机号验证
    private var isEmail = false//是否需要邮箱验证

    init {
        // The text field is the default keyboard target, and showNumberEditText moves that target
        // to the number field.
        this.setAutoShowInputMethod(this.findViewById(R.id.et_content), true)
        this.setPopupGravity(80)
        initEvent()
    }

    fun setTitle(titleName: String): KeyboardInputDialog {
        findViewById<AppCompatTextView>(R.id.tv_title).text = titleName
        return this
    }

    /**
     * Both fields get the hint, so it stays correct whichever field inputNumber shows.
     */
    fun setHindInfo(hindInfo: String): KeyboardInputDialog {
        findViewById<XEditText>(R.id.et_content).hint = hindInfo
        findViewById<XEditText>(R.id.et_number).hint = hindInfo
        return this
    }

    /**
     * Call this to choose the field. It sets the visibility of both fields and also decides which
     * branch inputCheck takes.
     */
    fun inputNumber(isNumber: Boolean): KeyboardInputDialog {
        this.mIsNumber = isNumber
        if (mIsNumber) this.showNumberEditText() else this.showContentEditText()
        return this
    }

    fun isPhone(isPhone: Boolean):KeyboardInputDialog{
        this.isPhone = isPhone
        return this
    }

    fun isEmail(isEmail: Boolean):KeyboardInputDialog{
        this.isEmail = isEmail
        return this
    }

    private fun showContentEditText() {
        this.findViewById<View>(R.id.et_content).visibility = View.VISIBLE
        this.findViewById<View>(R.id.et_number).visibility = View.GONE
    }

    private fun showNumberEditText() {
        this.setAutoShowInputMethod(this.findViewById(R.id.et_number), true)
        this.findViewById<View>(R.id.et_content).visibility = View.GONE
        this.findViewById<View>(R.id.et_number).visibility = View.VISIBLE
    }

    private fun initEvent() {
        this.findViewById<View>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each listener check runs inputCheck again. When both listeners are set, a valid
                // input calls submitData first and then inputResult, with dismiss called after
                // each. If neither listener is set, the tap does nothing and shows no message.
                if (mIOnSubmitListener != null && inputCheck()) {
                    mIOnSubmitListener!!.submitData()
                    dismiss()
                }
                if (mIOnInputResultListener != null && inputCheck()){
                    mIOnInputResultListener!!.inputResult(inputText)
                    dismiss()
                }
            }
        })
        this.findViewById<View>(R.id.tv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    /**
     * Number mode checks for empty text, then checks the phone format when isPhone is set, and
     * stores the text only if both checks pass. Text mode stores the text before checking, then
     * rejects empty text, emoji, and a bad email address when isEmail is set. A failing check
     * shows a toast and returns false. isEmail has no effect in number mode, and isPhone has none
     * in text mode.
     */
    private fun inputCheck(): Boolean {
        if (mIsNumber) {
            val text = this.findViewById<XEditText>(R.id.et_number).textEx
            if (text.isEmpty()) {
                Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show()
                return false
            }else if(isPhone && !RegexUtils.isMobileExact(text)){
                Toast.makeText(context, "手机号码错误，请确认后输入", Toast.LENGTH_SHORT).show()
                return false
            }else
                inputText = text
        } else {
            inputText = (this.findViewById<View>(R.id.et_content) as XEditText).textEx
            if (inputText.isEmpty()) {
                Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show()
                return false
            }else if(ClientUtils.isEmoji(inputText)){
                Toast.makeText(context, "不能输入特殊字符或表情", Toast.LENGTH_SHORT).show()
                return false
            }else if( isEmail && !RegexUtils.isEmail(inputText)){
                Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_keybord_input)
    }

    interface IOnSubmitListener {
        fun submitData()
    }

    interface IOnInputResultListener {
        fun inputResult(result: String)
    }

    /**
     * Both setters share a name, so the parameter type picks which listener slot is filled.
     * Setting one slot leaves the other as it was.
     */
    fun setOnSubmitListener(onInputResultListener: IOnInputResultListener): KeyboardInputDialog {
        this.mIOnInputResultListener = onInputResultListener
        return this
    }

    fun setOnSubmitListener(onSubmitListener: IOnSubmitListener): KeyboardInputDialog {
        this.mIOnSubmitListener = onSubmitListener
        return this
    }
}
