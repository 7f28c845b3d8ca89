/*
 * Builds a header bar with a back icon, a title, right-side text and a right button, set up from
 * the HeaderBar XML attributes read in init. initView inflates the layout into this FrameLayout
 * and applies those attributes. It also sizes the top strip to the status bar height and makes the
 * back icon finish the hosting Activity. The getters return the inflated child views, so callers
 * can add listeners or change text after construction.
 */
package com.ralneno.driver.base.widget.header

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import kotlinx.android.synthetic.main.layout_edit_header_bar.view.*
import org.jetbrains.anko.dip

class EditHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isShowBack: Boolean = true
    private var isShowRightBtn:Boolean = false
    private  var titleText:String? = null
    private  var rightText:String? = null
    private  var rightBtnText:String? = null

    /**
     * The attributes are copied into fields before initView runs because initView reads only those
     * fields.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar)
        isShowBack = array.getBoolean(R.styleable.HeaderBar_isShowBack, true)
        isShowRightBtn = array.getBoolean(R.styleable.HeaderBar_isShowRightBtn, false)
        titleText = array.getString(R.styleable.HeaderBar_titleText)
        rightText  = array.getString(R.styleable.HeaderBar_rightText)
        rightBtnText  = array.getString(R.styleable.HeaderBar_rightBtnText)
        initView()
        array.recycle()
    }

    /**
     * Kotlin runs initializers in declaration order, so this one runs after the init block above.
     */
    private var isEdit:Boolean = false

    private fun initView() {
        View.inflate(context, R.layout.layout_edit_header_bar, this)

        // The synthetic view accessors resolve only after the inflate call above, so these lines
        // must come after it.
        mLeftIv.visibility = if (isShowBack) View.VISIBLE else View.GONE
        view_top.layoutParams.height = getStateBar()
        titleText?.let { mTitleTv.text = it }
        // The right text is shown only when the attribute is given; otherwise the view keeps the
        // layout's visibility.
        rightText?.let {
            mRightTv.text = it
            mRightTv.visibility = View.VISIBLE
        }

        mLeftIv.onClick {
            // A click closes the screen only when the view's context is itself an Activity; with
            // any other context it does nothing.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }

        if (isShowRightBtn){
            mRightBtn.visibility = View.VISIBLE
        }else{
            mRightBtn.visibility = View.GONE
        }
        // The button text is set even when the button is hidden.
        rightBtnText?.let { mRightBtn.text = it }

    }


    /**
     * 获取状态栏高度
     */
    private  fun getStateBar(): Int {
        // Uses the same reflective status_bar_height lookup as the QR title bar, and on any
        // exception falls back to Anko's dip(25), for example 50px at density 2.
        var result = 0
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val o = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = Integer.parseInt(field[o]!!.toString())
            result = resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
            result = context.dip(25)
        }
        return result
    }

    fun getRightView(): TextView {
        return mRightTv
    }

    fun getLeftView(): ImageView {
        return mLeftIv
    }

    /**
     * Returns the right text view's current text, which is the layout's default when no rightText
     * attribute was given.
     */
    fun getRightText(): String {
        return mRightTv.text.toString()
    }

    fun getRightBtn(): TextView {
        return mRightBtn
    }
}
