/*
 * Shows the privacy consent dialog. It holds a message with two linked spans that open the privacy
 * policy and user agreement pages in CommonWebView, plus agree and disagree buttons. The Builder
 * supplies the listener, and the constructor binds the views and handlers. Outside taps are turned
 * off, so the dialog closes only through the buttons, and each button reports to the listener
 * before dismissing.
 */
package com.ralneno.driver.base.widget

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.web.CommonWebView
import razerdp.basepopup.BasePopupWindow

/**
 * 隐私协议
 */
class PrivatePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var desc : AppCompatTextView
    private lateinit var agree : AppCompatTextView
    private lateinit var disAgree : AppCompatTextView

    private lateinit var onClickListener :IOnClickListener

    init {
        // setClickListener must have been called on the Builder, or reading its lateinit listener
        // here throws.
        this.onClickListener = builder.onClickListener
        initView(contentView)
        initEvent()
        setOutSideDismiss(false)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.dialog_private)

    fun initView(contentView: View) {
             desc = contentView.findViewById(R.id.desc)
             agree = contentView.findViewById(R.id.agree)
             disAgree = contentView.findViewById(R.id.disagree)
        val string = SpannableString("        欢迎使用危好运APP。我们非常重视您的个人信息和隐私保护，在您使用“危好运”服务之前，请您务必审慎阅读《隐私政策》和《用户协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。")
        // Span ends are exclusive character offsets into the string, so 59 to 65 marks six
        // characters. Rewording the text means recounting these offsets, and an end beyond the
        // text length makes setSpan throw.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebView::class.java)
                // The popup holds the application context, and starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("webUrl",BaseConstant.H5_PRIVATE_INFORMATION)
                intent.putExtra("webTitle", "隐私政策")
                context.startActivity(intent)

            }
        }, 59, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same range as the click span above, so the coloured text is exactly the
        // tappable text.
        string.setSpan(ForegroundColorSpan(Color.parseColor("#2F6ED8")), 59, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second link starts at 66, so the single character at 65 between the two links cannot
        // be tapped.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebView::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("webUrl",BaseConstant.H5_USER)
                intent.putExtra("webTitle", "用户协议")
                context.startActivity(intent)
            }
        }, 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor("#2F6ED8")), 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        desc.text = string
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        desc.movementMethod = LinkMovementMethod.getInstance()
    }

    fun initEvent(){
        agree.setOnClickListener{
            onClickListener.onAgree()
            dismiss()
        }
        disAgree.setOnClickListener{
            onClickListener.onDisAgree()
            dismiss()
        }
    }

    class Builder(){
        lateinit var onClickListener : IOnClickListener

        fun setClickListener(onClickListener: IOnClickListener):Builder{
            this.onClickListener = onClickListener
            return this
        }

        fun build():PrivatePopup{
            return PrivatePopup(this)
        }

        fun show(){
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }

    interface IOnClickListener{
        fun onAgree()
        fun onDisAgree()
    }
}
