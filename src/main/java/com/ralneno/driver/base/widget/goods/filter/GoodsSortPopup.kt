/*
 * Builds a bottom popup that lists goods sort options and reports the option the user picks.
 * Builder gathers the title, listener and items, and show() builds the popup, fills its adapter
 * and shows it at the bottom. The constructor reads the title and listener from the builder, looks
 * up the title bar and list views, and attaches the adapter and click handlers. Tapping an item
 * passes its value and label to the listener and closes the popup, and the close button only
 * dismisses it.
 */
package com.ralneno.driver.base.widget.goods.filter

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import razerdp.basepopup.BasePopupWindow

/**
 * FiledName： GoodsSortPopup
 * Description：货源排序弹窗
 */
class GoodsSortPopup constructor(builder: Builder) : BasePopupWindow(BaseApplication.context) {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTitleView: PopupWindowTitleBar
    private lateinit var selectedAdapter: GoodsSortAdapter
    /**
     * Both values are read from the builder at construction; if the builder's lateinit title or
     * listener was never set, this throws.
     */
    private var onSelectListener: IOnSelectItemListener? = builder.onSelectListener
    private var titleText = builder.title
    /**
     * initView must run first because initAdapter and initEvent use the views it assigns.
     */
    init{
        contentView.run {
            initView(this)
            initAdapter()
            initEvent()
        }
    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_bottom_select_popup)
    }

    fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView) as RecyclerView
        mTitleView = contentView.findViewById(R.id.mTitleView) as PopupWindowTitleBar
        mTitleView.setTitleText(titleText)
    }

    private fun initAdapter() {
        // Adds 15-unit gaps in the background colour between rows, with no gap after the last row.
        val divider = RecyclerViewDivider
                .with(context)
                .size(15)
                .color(ContextCompat.getColor(context, R.color.common_bg))
                .hideLastDivider()
                .build()
        mRecyclerView.addItemDecoration(divider)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        selectedAdapter = GoodsSortAdapter()
        mRecyclerView.adapter = selectedAdapter
    }

    private fun initEvent() {
        mTitleView.closeBtn.onClick { dismiss() }
        selectedAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as GoodsSortEntity
            // The value is turned into a string for the id; a null label falls back to 默认排序.
            onSelectListener?.onSelected(data.value.toString(), data.label?:"默认排序")
            dismiss()
        }
    }

    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }

    /**
     * setTitleText and setOnSelectItemListener must both be called before build or show, because
     * the popup's constructor reads these lateinit fields.
     */
    class Builder {
        private var itemNames: List<GoodsSortEntity> = emptyList()
        lateinit var title: String
        lateinit var onSelectListener: IOnSelectItemListener

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        fun addItemData(names: List<GoodsSortEntity>): Builder {
            this.itemNames = names
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }

        /**
         * The items are not passed here, so a popup from build() alone starts with an empty list.
         */
        fun build(): GoodsSortPopup {
            return GoodsSortPopup(this)
        }

        fun show() {
            val popup = build()
            // The items are loaded into the adapter only after the popup exists, and then it is
            // shown anchored to the bottom.
            popup.selectedAdapter.setList(itemNames)
            popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }
}
