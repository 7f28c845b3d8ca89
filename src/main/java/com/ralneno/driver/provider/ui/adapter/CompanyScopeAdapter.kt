/*
 * Binds a two-level list of ScopeEntity rows, where each row has a parent CheckBox and, for rows
 * whose isClass is "1", a collapsible FlowLayout of child CheckBoxes. Checked and opened state
 * lives in the entities rather than the views, so each convert rebuilds the row from isChecked and
 * isOpened. A parent click pushes its state down to every child and rebinds that row. A child
 * toggle recomputes the parent and rebinds the whole list. getSelectScope then reads only the
 * entities to produce a comma-separated id string.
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

open class CompanyScopeAdapter : BaseQuickAdapter<ScopeEntity, BaseViewHolder>(R.layout.item_scope_root), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ScopeEntity) {
        val mItemsView = holder.getView<LinearLayoutCompat>(R.id.mItemsView)
        val mClickRl = holder.getView<RelativeLayout>(R.id.mClickRl)
        val mCheckedCb = holder.getView<CheckBox>(R.id.mCheckedCb)
        val mFlowLayout = holder.getView<FlowLayout>(R.id.mFlowLayout)
        val mAnimIv = holder.getView<AppCompatImageView>(R.id.mAnimIv)
        holder.setText(R.id.mCheckedCb, "   " + item.nameCh)
        // The parent box follows its children when it has any. For example, two of three children
        // checked leaves it unchecked. The empty case uses the entity's own flag, because all() on
        // an empty list would always give true.
        if (item.list.isNotEmpty()) {
            mCheckedCb.isChecked = item.list.all { it.isChecked }
        } else {
            mCheckedCb.isChecked = item.isChecked
        }
        // Restores the expanded or collapsed state from the entity, since recycled views may carry
        // another row's visibility.
        mItemsView.visibility = if (item.isOpened) View.VISIBLE else View.GONE
        mCheckedCb.onClick {
            //选中父级
            item.isChecked = mCheckedCb.isChecked
            //选中子级
            item.list.forEach { subItem ->
                subItem.isChecked = mCheckedCb.isChecked
            }
            // Rebinding the row rebuilds the child boxes, so they show the new state pushed down
            // to them.
            notifyItemChanged(holder.adapterPosition)
        }
        initCheck(mFlowLayout, item, mClickRl, mAnimIv, mItemsView)
    }

    private fun initCheck(subItems: FlowLayout, item: ScopeEntity, clickView: RelativeLayout, imageView: AppCompatImageView, itemView: LinearLayoutCompat) {
        // Recycled holders keep the previous row's child boxes, so without this clear the boxes
        // would pile up on every bind.
        subItems.removeAllViews()
        if (item.isClass == "1") {
            showRightImg(clickView, imageView)
            item.list.forEach {
                // A separate drawable is made for each box. setCompoundDrawables draws using the
                // drawable's bounds, so the 20dp size must be set first or the icon has no size.
                val mIconBox: Drawable = context.resources.getDrawable(R.drawable.common_check_selector)
                mIconBox.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                val mCheckBox = CheckBox(context)
                mCheckBox.text = "  " + it.nameCh
                mCheckBox.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
                mCheckBox.textSize = 14f
                mCheckBox.background = null
                mCheckBox.buttonDrawable = null
                // The state is set before the listener is attached, so filling in the initial
                // value does not fire the listener and trigger a refresh.
                mCheckBox.isChecked = it.isChecked
                mCheckBox.setCompoundDrawables(mIconBox, null, null, null)
                // A child toggle also recomputes the parent's isChecked from its children, then
                // rebinds the whole list so the parent box recomputes from its children.
                mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    it.isChecked = isChecked
                    item.isChecked = item.list.all { sub -> sub.isChecked }
                    notifyDataSetChanged()
                }
                subItems.addView(mCheckBox)
            }

            // The open state is written back to the entity so later binds restore it.
            clickView.onClick {
                if (itemView.visibility == View.VISIBLE) {
                    itemView.visibility = View.GONE
                    item.isOpened = false
                } else {
                    itemView.visibility = View.VISIBLE
                    item.isOpened = true
                }
                // Reads the visibility that was just set: an open list rotates the arrow to 180
                // degrees and a closed one back to 0.
                setArrowSpin(itemView, imageView)
            }
        } else {
            // Rows that are not a class have no arrow and their header does not take clicks.
            hindRightImg(clickView, imageView)
        }
    }


    /**
     * Animates the arrow over 200ms with a decelerating curve to the angle that matches the list's
     * current visibility.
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

    private fun hindRightImg(clickView: RelativeLayout, imageView: AppCompatImageView) {
        clickView.isClickable = false
        clickView.isFocusable = false
        imageView.visibility = View.GONE
    }

    /**
     * 获取选中的服务范围
     */
    fun getSelectScope(): String {
        // A parent's id is added whenever its own flag is set, and each checked child is added on
        // its own. For example, parent 1 checked with children 11 and 12 checked, plus unchecked
        // parent 2 with child 21 checked, gives "1,11,12,21".
        val scopeBuilder = StringBuilder()
        data.forEachIndexed { index, scopeEntity ->
            if (scopeEntity.isChecked) {
                scopeBuilder.append(scopeEntity.id).append(",")
            }
            data[index].list.forEach {
                if (it.isChecked) {
                    scopeBuilder.append(it.id).append(",")
                }
            }
        }
        // Drops the trailing comma. When nothing is checked, the result is an empty string.
        if (scopeBuilder.isNotEmpty()) {
            scopeBuilder.delete(scopeBuilder.length - 1, scopeBuilder.length)
        }
        return scopeBuilder.toString()
    }


}
