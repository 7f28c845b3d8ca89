/*
 * Shows a popup anchored to the bottom of the screen that lists strings under a title bar and
 * reports the tapped row's index and text to a listener before closing. The nested Builder
 * collects a listener, a title, an item list and an optional background view, and build() passes
 * itself to the constructor. The constructor's init copies those fields, then wires views, adapter
 * and click handling in that order. show() builds the popup, loads the builder's items into the
 * adapter and shows it at bottom gravity.
 */
package com.ralneno.driver.base.widget.popup

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import razerdp.basepopup.BasePopupWindow

/**
 * 功能描述：底部弹框数据选择
 */
class BottomSelectedPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /**
     * Copied from the builder in init; reading the builder's lateinit field there throws if
     * setOnSelectItemListener was never called.
     */
    private var onSelectListener: IOnSelectItemListener? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var selectedAdapter: BottomSelectedPopupAdapter
    private lateinit var mTitleView: PopupWindowTitleBar
    //蒙板
    private var backgroundView: View? = null
    private lateinit var titleText: String

    /**
     * The fields must be copied first because initView reads titleText and backgroundView.
     * initView must assign mRecyclerView and mTitleView before initAdapter and initEvent use them.
     */
    init {
        this.onSelectListener = builder.onSelectListener
        this.titleText = builder.title
        this.backgroundView = builder.backgroundView
        val mContentView = getContentView()
        initView(mContentView)
        initAdapter()
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_bottom_select_popup)
    }

    /**
     * Finds the list and the title bar in the inflated layout and applies the title. The
     * background is only set if it is non-null when init runs.
     */
    fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
        backgroundView?.let {
            setBackgroundView(it)
        }
    }

    private fun initAdapter() {
        // Puts a divider of size 15 in the common_bg colour between rows, with none after the last
        // row.
        val divider = RecyclerViewDivider.with(context)
            .size(15)
            .color(ContextCompat.getColor(context, R.color.common_bg))
            .hideLastDivider()
            .build()
        mRecyclerView.addItemDecoration(divider)
        mRecyclerView.layoutManager =
            LinearLayoutManager(context)
        selectedAdapter = BottomSelectedPopupAdapter()
        mRecyclerView.adapter = selectedAdapter
    }

    private fun initEvent() {
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        // The position indexes the adapter's current data, which show() fills with the builder's
        // strings. The listener gets the index and text, then the popup closes.
        selectedAdapter.setOnItemClickListener { adapter, _, position ->
            onSelectListener?.onSelected(position, adapter.data[position] as String)
            dismiss()
        }
    }

    //构建者设计
    class Builder {
        /**
         * Both lateinit fields must be set before build(), since the popup's init reads them and
         * an unset lateinit throws.
         */
        lateinit var onSelectListener: IOnSelectItemListener
        lateinit var title: String
        /**
         * Defaults to empty, so calling show() without addItemData displays no rows.
         */
        private var itemNames: List<String> = emptyList()
        var backgroundView: View? = null

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        fun addItemData(names: List<String>): Builder {
            this.itemNames = names
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }

        fun setBackground(view: View): Builder {
            this.backgroundView = view
            return this
        }

        /**
         * Each call creates a new popup. Items are not loaded here, only in show(), so a popup
         * from build() alone starts with an empty list.
         */
        fun build(): BottomSelectedPopup {
            return BottomSelectedPopup(this)
        }

        fun show() {
            val popup = build()
            //弹窗背景添加
            val layoutInflater = popup.context.layoutInflater
            popup.selectedAdapter.setList(itemNames)
            val mBackgroundView =
                layoutInflater.inflate(R.layout.view_empty_back, null)
            popup.backgroundView = mBackgroundView
            //显示
            popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }

    /**
     * Receives the zero-based position and the text of the tapped row.
     */
    interface IOnSelectItemListener {
        fun onSelected(index: Int, itemName: String)
    }

}
