/*
 * A title bar for app screens. The constructor reads XML attributes into private flags and
 * strings. initView then inflates the layout, applies those values and wires each click handler
 * once. Taps flip internal mode flags (isDelete, isEdit) and report the new state to nullable
 * listener fields. Because the handlers read those listeners at click time, callers may set them
 * any time after construction. Getters expose child views so callers can restyle them later.
 */
package com.ralneno.driver.base.widget.header

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import kotlinx.android.synthetic.main.layout_header_bar.view.*
import org.jetbrains.anko.dip
import java.lang.reflect.Field

class HeaderBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 是否正处于删除模式
    private var isDelete = false
    /**
     * Edit mode is toggled by mRightBtn. It starts false, so the first tap switches the label to
     * "取消" and reports true.
     */
    private var isEdit = false
    /**
     * This flag is consulted only when justImgBtn is true. Until setRightClickEnable(true) is
     * called, taps on mRightLl are ignored.
     */
    private var isRightClickEnable = false
    private var isRightLeftClickEnable = false
    private var onDeleteListener: IOnDeleteListener? = null
    private var onEditListener: IOnEditListener? = null
    private var onRightClickListener: IOnRightClickListener? = null
    private var onRightLeftClickListener: IOnRightLeftClickListener? = null
    private var isShowBack = true
    private var isShowRightBtn = false
    private var titleText: String? = null
    private var rightText: String? = null
    private var rightBtnText: String? = null
    private var rightImgBtn = false
    private var justImgBtn = false
    private var textBtnTv: String? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar)
        isShowBack = array.getBoolean(R.styleable.HeaderBar_isShowBack, true)
        isShowRightBtn = array.getBoolean(R.styleable.HeaderBar_isShowRightBtn, false)
        titleText = array.getString(R.styleable.HeaderBar_titleText)
        rightText = array.getString(R.styleable.HeaderBar_rightText)
        rightBtnText = array.getString(R.styleable.HeaderBar_rightBtnText)
        rightImgBtn = array.getBoolean(R.styleable.HeaderBar_rightImgBtn, false)
        justImgBtn = array.getBoolean(R.styleable.HeaderBar_justImgBtn, false)
        textBtnTv = array.getString(R.styleable.HeaderBar_textBtnText)

        // initView must run after every attribute is read, because it applies the fields rather
        // than the TypedArray. The array is recycled only after both steps.
        initView()

        array.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_header_bar, this)
        mLeftLl.visibility = if (isShowBack) View.VISIBLE else View.GONE
        // The top spacer's height is set in pixels to the status-bar height returned by
        // getStateBar.
        view_top.layoutParams.height = getStateBar()
        titleText?.let {
            mTitleTv.text = it
        }
        rightText?.let {
            mRightLl.mRightTv.text = it
            mRightLl.mRightTv.visibility = View.VISIBLE
        }

        // The tap finishes the host only when the context is itself an Activity. With a wrapped
        // context the tap does nothing.
        mLeftLl.onClick { if (context is Activity) (context as Activity).finish() }

        if (isShowRightBtn) mRightBtn.visibility = View.VISIBLE else mRightBtn.visibility = View.GONE

        rightBtnText?.let {
            mRightBtn.text = it
        }

        // Only rightImgBtn decides whether mRightLl is shown. If mRightLl is gone, mRightTv stays
        // hidden even though rightText made it visible above.
        if (rightImgBtn) {
            mRightLl.visible()
        } else {
            mRightLl.gone()
        }

        // The handler is chosen once, at construction. Without justImgBtn, the first tap hides
        // mRightImgBtn, shows mRightImgTv, sets isDelete to true and reports true. The second tap
        // reverses this and reports false.
        if (!justImgBtn) {
            mRightLl.onClick {
                this.isDelete = if (isDelete) {
                    mRightImgBtn.visible()
                    mRightImgTv.gone()
                    false
                } else {
                    mRightImgBtn.gone()
                    mRightImgTv.visible()
                    true
                }
                onDeleteListener?.onDelete(isDelete)
            }
        } else {
            mRightLl.onClick {
                if (isRightClickEnable) {
                    onRightClickListener?.onClick()
                }
            }
        }

        mRightBtn.onClick {
            if (isEdit) {
                mRightBtn.text = "编辑"
                isEdit = false
            } else {
                mRightBtn.text = "取消"
                isEdit = true
            }
            onEditListener?.onEdit(isEdit)
        }

        mRightLlLeft.onClick {
            if (isRightLeftClickEnable) {
                onRightLeftClickListener?.onClick()
            }
        }
    }

    /**
     * This has no effect when justImgBtn is false, because the delete-mode handler ignores the
     * flag.
     */
    fun setRightClickEnable(enable: Boolean) {
        isRightClickEnable = enable
    }

    /**
     * One flag both enables onRightLeftClickListener and shows mRightLlLeft, so a hidden area is
     * also disabled.
     */
    fun setRightLeftClickEnable(enable: Boolean) {
        isRightLeftClickEnable = enable
        if (enable) {
            mRightLlLeft.visibility = View.VISIBLE
        } else {
            mRightLlLeft.visibility = View.GONE
        }
    }

    fun setTextBtnContent(content: String) {
        mTextBtnTv.text = content
    }

    fun closeTextBtn() {
        mTextBtnTv.isEnabled = false
        mTextBtnTv.gone()
    }

    fun openTextBtn() {
        mTextBtnTv.isEnabled = true
        mTextBtnTv.visible()
    }

    fun getTextBtnTv(): AppCompatTextView {
        return mTextBtnTv
    }

    fun getRightView(): TextView {
        return mRightTv
    }

    fun getLeftView(): ImageView {
        return mLeftIv
    }

    fun getRightText(): String {
        return mRightTv.text.toString()
    }

    fun getRightBtn(): TextView {
        return mRightBtn
    }

    fun setTitle(title: String) {
        mTitleTv.text = title
    }

    fun setOnEditListener(onEditListener: IOnEditListener) {
        this.onEditListener = onEditListener
    }

    fun setOnRightClickListener(onRightClickListener: IOnRightClickListener) {
        this.onRightClickListener = onRightClickListener
    }

    fun setOnRightLeftClickListener(onRightLeftClickListener: IOnRightLeftClickListener) {
        this.onRightLeftClickListener = onRightLeftClickListener
    }

    fun setOnDeleteListener(onDeleteListener: IOnDeleteListener) {
        this.onDeleteListener = onDeleteListener
    }

    fun backView(): LinearLayoutCompat {
        return mLeftLl
    }

    /**
     * This does not change isDelete, so a later delete-mode tap can override the visibility set
     * here.
     */
    fun showRightImageBtn() {
        mRightImgBtn.visible()
    }

    fun hindRightImageBtn() {
        mRightImgBtn.gone()
    }

    fun setRightImageRes(res: Int) {
        mRightImgBtn.setImageResource(res)
    }

    fun setRightLeftImageRes(res: Int) {
        mRightLeftImage.setImageResource(res)
    }

    fun rightImgBtn(): AppCompatImageView {
        return mRightImgBtn
    }

    fun deleteIconText(): LinearLayoutCompat {
        return mRightLl
    }

    fun getRightTextBtn(): AppCompatTextView {
        return mRightImgTv
    }

    fun hindRightTextBtn() {
        mRightImgTv.gone()
    }

    // 通过反射读取系统状态栏高度，失败时取 25dp
    private fun getStateBar(): Int {
        return try {
            val dimenClass = Class.forName("com.android.internal.R\$dimen")
            val dimenInstance = dimenClass.newInstance()
            val field: Field = dimenClass.getField("status_bar_height")
            val value = field[dimenInstance]
            // The field value becomes a resource id through its string form. A failure anywhere in
            // the lookup chain, including this parse, falls through to the catch.
            val statusBarId: Int = Integer.parseInt(value.toString())
            resources.getDimensionPixelSize(statusBarId)
        } catch (e: Exception) {
            e.printStackTrace()
            // dip converts the fallback to pixels for this context's density, matching the pixel
            // unit of getDimensionPixelSize.
            context.dip(25)
        }
    }

    /**
     * Receives isEdit after the toggle, so true means edit mode was just entered.
     */
    interface IOnEditListener {
        fun onEdit(isEdit: Boolean)
    }

    interface IOnRightClickListener {
        fun onClick()
    }

    interface IOnRightLeftClickListener {
        fun onClick()
    }

    /**
     * Receives isDelete after the toggle, so true means delete mode was just entered.
     */
    interface IOnDeleteListener {
        fun onDelete(isDelete: Boolean)
    }
}
