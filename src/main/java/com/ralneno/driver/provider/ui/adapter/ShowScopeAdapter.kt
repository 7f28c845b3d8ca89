/*
 * Shows the same two-level ScopeEntity list as a display-only variant. Rows still show a parent
 * CheckBox whose state comes from the children or the entity flag, and clicking it still writes
 * isChecked to the entity and its children. Child entries are disabled CheckBoxes that all draw
 * one fixed icon and never show their own checked state. Rows whose isClass is "1" expand and
 * collapse through the header, and the opened flag is stored in the entity so rebinds restore it.
 */
package com.ralneno.driver.provider.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity

open class ShowScopeAdapter : BaseQuickAdapter<ScopeEntity, BaseViewHolder>(R.layout.item_show_scope), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ScopeEntity) {
        val mItemsView = holder.getView<LinearLayoutCompat>(R.id.mItemsView)
        val mClickRl = holder.getView<RelativeLayout>(R.id.mClickRl)
        val mCheckedCb = holder.getView<CheckBox>(R.id.mCheckedCb)
        val mFlowLayout = holder.getView<FlowLayout>(R.id.mFlowLayout)
        val mAnimIv = holder.getView<AppCompatImageView>(R.id.mAnimIv)
        holder.setText(R.id.mCheckedCb, "   " + item.nameCh)
        // For a parent with children, the box is checked only when every child is. An empty list
        // falls back to the entity flag, since all() on an empty list is true.
        if (item.list.isNotEmpty()) {
            mCheckedCb.isChecked = item.list.all { it.isChecked }
        } else {
            mCheckedCb.isChecked = item.isChecked
        }
        mItemsView.visibility = if (item.isOpened) View.VISIBLE else View.GONE
        mCheckedCb.onClick {
            //选中父级
            item.isChecked = mCheckedCb.isChecked
            //选中子级
            item.list.forEach { subItem ->
                subItem.isChecked = mCheckedCb.isChecked
            }
            // Rebinds the row so the parent box is computed again from the updated entities.
            notifyItemChanged(holder.adapterPosition)
        }
        initCheck(mFlowLayout, item, mClickRl, mAnimIv, mItemsView)
    }

    private fun initCheck(subItems: FlowLayout, item: ScopeEntity, clickView: RelativeLayout, imageView: AppCompatImageView, itemView: LinearLayoutCompat) {
        // Clears the child boxes left on a recycled holder before adding this row's entries.
        subItems.removeAllViews()
        if (item.isClass == "1") {
            showRightImg(clickView, imageView)
            item.list.forEach {
                // Every child uses this one icon whatever its isChecked value, so the list shows
                // names and not selection.
                val mIconBox: Drawable = context.resources.getDrawable(R.mipmap.icon_show_scope)
                mIconBox.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                val mCheckBox = CheckBox(context)
                mCheckBox.text = "  " + it.nameCh
                mCheckBox.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
                mCheckBox.textSize = 14f
                // Disabled children take no taps, and each is forced unchecked. No listener is
                // attached, so child entities are never changed from here.
                mCheckBox.isEnabled = false
                mCheckBox.isChecked = false
                mCheckBox.background = null
                mCheckBox.buttonDrawable = null
                mCheckBox.setCompoundDrawables(mIconBox, null, null, null)
                subItems.addView(mCheckBox)
            }

            // Toggles the child area and stores the result in isOpened so the next bind shows the
            // same state.
            clickView.onClick {
                if (itemView.visibility == View.VISIBLE) {
                    itemView.visibility = View.GONE
                    item.isOpened = false
                } else {
                    itemView.visibility = View.VISIBLE
                    item.isOpened = true
                }
                setArrowSpin(itemView, imageView)
            }
        } else {
            hindRightImg(clickView, imageView)
        }
    }


    /**
     * Rotates the arrow over 200ms to 180 degrees when the list is visible and to 0 when it is
     * gone.
     */
    private fun setArrowSpin(itemView: LinearLayoutCompat, imageView: AppCompatImageView) {
        if (itemView.visibility == View.GONE) {
            ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0.0f).start()
        } else {
            ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180.0f).start()
        }
    }

    private fun showRightImg(clickView: RelativeLayout, imageView: AppCompatImageView) {
        clickView.isClickable = true
        clickView.isFocusable = true
        imageView.visibility = View.VISIBLE
    }

    /**
     * Hides the arrow and makes the header take no clicks for rows without children.
     */
    private fun hindRightImg(clickView: RelativeLayout, imageView: AppCompatImageView) {
        clickView.isClickable = false
        clickView.isFocusable = false
        imageView.visibility = View.GONE
    }


}
