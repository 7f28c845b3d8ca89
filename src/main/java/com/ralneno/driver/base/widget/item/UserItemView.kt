/*
 * Builds a row from layout_user_item and fills its title, alert text, alert colour, alert icon and
 * left icon from the CommonItem XML attributes read in init. The two setters change the alert text
 * and its colour afterwards.
 */
package com.ralneno.driver.base.widget.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import kotlinx.android.synthetic.main.layout_user_item.view.*

class UserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var itemIcon = 0
    private var itemTitle: String? = null
    private var itemAlert: String? = null

    private var itemAlertColor = 0
    private var itemAlertIcon = 0

    init {
        // Resource attributes default to 0, which initView treats as not set.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem)
        itemTitle = ta.getString(R.styleable.CommonItem_itemTitle)
        itemAlert = ta.getString(R.styleable.CommonItem_itemAlert)
        itemIcon = ta.getResourceId(R.styleable.CommonItem_itemIcon, 0)
        itemAlertColor = ta.getResourceId(R.styleable.CommonItem_itemAlertColor, 0)
        itemAlertIcon = ta.getResourceId(R.styleable.CommonItem_itemAlertIcon, 0)
        initView()
        // Recycled only after initView, once every value has been copied into fields.
        ta.recycle()
    }

    private fun initView() {
        inflate(context, R.layout.layout_user_item, this)
        if (itemTitle != null) {
            this.mTitleTv.text = itemTitle
        }
        if (itemAlert != null) {
            this.mAlertTv.text = itemAlert
        }
        // itemAlertColor holds a colour resource id, not a colour value, so it is resolved through
        // ContextCompat.
        if (itemAlertColor != 0) {
            mAlertTv.setTextColor(ContextCompat.getColor(context, itemAlertColor))
        }
        // The alert icon is shown only when an icon attribute was given, and hidden otherwise.
        if (itemAlertIcon != 0) {
            mAlertIv.visible()
            mAlertIv.setImageResource(itemAlertIcon)
        } else {
            mAlertIv.gone()
        }

        mLeftIconIv.setImageResource(itemIcon)

    }

    fun setAlertText(text: String) {
        mAlertTv.text = text
    }

    fun setAlertTextColor(colorStr: String) {
        // Expects a string that Color.parseColor accepts, such as "#RRGGBB"; anything else throws
        // IllegalArgumentException.
        mAlertTv.setTextColor(Color.parseColor(colorStr))
    }

}
