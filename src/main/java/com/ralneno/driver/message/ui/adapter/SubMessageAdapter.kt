/*
 * Binds message rows whose content can be expanded and, in edit mode, shows a selection area.
 * Expansion is kept in each item's expanded flag and selection in isSelected, so both survive view
 * recycling. Toggling expansion rebinds only that row, while changeStyle rebinds every row.
 * getDeleteIds reads the selected items back as a comma-separated id string.
 */
package com.ralneno.driver.message.ui.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.message.R
import com.ralneno.driver.message.data.entity.MessageEntity

class SubMessageAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_sub_message) {

    /**
     * Edit mode is shared by all rows and is changed only through changeStyle, which also rebinds
     * the list.
     */
    private var isEdit = false

    override fun convert(holder: BaseViewHolder, item: MessageEntity) {

        val selLl = holder.getView<LinearLayoutCompat>(R.id.mSelLl)
        val selIv = holder.getView<AppCompatImageView>(R.id.mSelIv)
        holder.setText(R.id.mMenuTextTv, item.title)
            .setText(R.id.mDateTv, item.createTimeStr)
            .setText(R.id.mContentTv, item.content)


        // Content text is set before this call, so the line count checked at pre-draw belongs to
        // this item.
        initContextText(holder, item)
        changeStatus(selLl)
        // The selection icon mirrors the item's flag on each bind, since holders are reused across
        // items.
        selIv.isSelected = item.isSelected


    }

    private fun initContextText(holder: BaseViewHolder, item: MessageEntity) {

        val contentTv = holder.getView<AppCompatTextView>(R.id.mContentTv)
        val showTv = holder.getView<AppCompatTextView>(R.id.mShowTv)
        val openLl = holder.getView<LinearLayoutCompat>(R.id.mOpenLl)
        val downLoadIv = holder.getView<AppCompatImageView>(R.id.mDownLoadIv)

        if (!item.expanded) {
            contentTv.maxLines = 1
            showTv.text = "展开"
            downLoadIv.setImageResource(R.mipmap.icon_blue_down)
        } else {
            // 100 lines acts as a practical no-limit cap for expanded content.
            contentTv.maxLines = 100
            showTv.text = "收起"
            downLoadIv.setImageResource(R.mipmap.icon_blue_up)
        }

        // Show the expand toggle only when the content spans more than one line
        contentTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the check runs once per bind rather than
                // on every frame.
                contentTv.viewTreeObserver.removeOnPreDrawListener(this)
                // lineCount is only known after layout, which is why the check waits for pre-draw.
                // Returning true lets the draw proceed.
                if (contentTv.lineCount > 1) {
                    openLl.visibility = View.VISIBLE
                } else {
                    openLl.visibility = View.GONE
                }
                return true
            }

        })

        openLl.onClick {
            item.expanded = !item.expanded
            // Flips the stored flag and rebinds only this row, so the branch above applies the new
            // max lines, label and arrow.
            notifyItemChanged(holder.adapterPosition)
        }

    }


    private fun changeStatus(editIcon: LinearLayoutCompat) {
        if (isEdit) {
            editIcon.visible()
        } else {
            editIcon.gone()
        }
    }

    /**
     * Rebinding all rows lets changeStatus show or hide each row's selection area.
     */
    fun changeStyle(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * Selected items with ids 3 and 7 give "3,7". With nothing selected, the result is empty.
     */
    fun getDeleteIds(): String {
        val results = StringBuilder()
        data.forEach {
            if (it.isSelected) {
                results.append(it.id.toString())
                results.append(",")
            }
        }
        // Trims the trailing comma. The guard avoids a delete on an empty builder.
        if (results.isNotEmpty()) {
            results.delete(results.length - 1, results.length)
        }
        return results.toString()
    }

}
