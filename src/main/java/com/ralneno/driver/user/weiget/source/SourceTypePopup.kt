/*
 * Shows a bottom popup listing source types in a three-column grid, where the user either picks
 * one entry or taps the "全部" (all) button to clear the choice. A Builder gathers the listeners,
 * the title and the entry list, and its addItemData splits the first entry off from the rest.
 * show() builds the popup, hands the remaining entries to SourceTypePopupAdapter and opens it at
 * the bottom. Picking an entry calls onSelected with its id as a string and its name, the "全部"
 * button calls onClear, and both close the popup, as does the title bar's close button.
 */
package com.ralneno.driver.user.weiget.source

import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.header.PopupLeftCloseTitleBar
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.SourceTypeEntity

import razerdp.basepopup.BasePopupWindow

/**
 * The init block reads all four lateinit Builder properties, so build() throws
 * UninitializedPropertyAccessException if any of them was never set.
 */
class SourceTypePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private var onSelectListener: IOnSelectItemListener? = null
    private var onClearListener: IOnClearListener? = null
    private var titleText: String = ""
    private lateinit var nomarlType: SourceTypeEntity


    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mOkTv: AppCompatTextView
    private lateinit var mTitleView: PopupLeftCloseTitleBar
    private lateinit var selectedAdapter: SourceTypePopupAdapter

    /**
     * The order matters: initView fills the view fields that the next two steps use, and
     * initAdapter creates selectedAdapter before initEvent attaches its click listener.
     */
    init {
        onSelectListener = builder.onSelectListener
        onClearListener = builder.onClearListener
        titleText = builder.title
        nomarlType = builder.normalGoods
        initView(contentView)
        initAdapter()
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_source_type_popup)

    }

    private fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mOkTv = contentView.findViewById(R.id.mOkTv)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
        mOkTv.text = "全部"
    }

    private fun initAdapter() {
        // Adds 12dp white gaps between cells, with no divider after the last one.
        val itemDecoration = RecyclerViewDivider.with(context)
                .size(ConvertUtils.dp2px(12f))
                .color(ContextCompat.getColor(getContext(), R.color.common_white))
                .hideLastDivider()
                .build()
        mRecyclerView.addItemDecoration(itemDecoration)

        mRecyclerView.layoutManager = GridLayoutManager(getContext(), 3)
        selectedAdapter = SourceTypePopupAdapter()

        mRecyclerView.adapter = selectedAdapter
    }

    private fun initEvent() {
        mTitleView.getCloseBtn().onClick {
            dismiss()
        }
        selectedAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as SourceTypeEntity
            onSelectListener?.onSelected(data.id.toString(), data.taskNameCh ?: "")
            dismiss()
        }

        // The "全部" button reports a clear and does not select any entry.
        mOkTv.onClick {
            onClearListener?.onClear()
            dismiss()
        }
    }

    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }

    interface IOnClearListener {
        fun onClear()
    }

    class Builder() {
        lateinit var onSelectListener: IOnSelectItemListener
        lateinit var onClearListener: IOnClearListener
        lateinit var title: String
        lateinit var normalGoods: SourceTypeEntity
        private var itemNames: List<SourceTypeEntity> = emptyList()

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener) = apply {
            this.onSelectListener = onSelectListener
        }

        fun setOnClearListener(onClearListener: IOnClearListener) = apply {
            this.onClearListener = onClearListener
        }

        //将集合数据中第一个脱离出来 存到独立实体中
        fun addItemData(names: MutableList<SourceTypeEntity>) = apply {
            // names must not be empty, or names[0] throws. removeAt changes the caller's own list:
            // given [A, B, C], normalGoods becomes A, the grid shows [B, C], and the caller's list
            // is left as [B, C].
            normalGoods = names[0]
            names.removeAt(0)
            this.itemNames = names

        }

        fun setTitleText(titleText: String) = apply {
            this.title = titleText
        }

        fun build() = SourceTypePopup(this)
        fun show() {
            val build = build()
            // The list is set only here, so a popup made with build() alone shows an empty grid.
            build.selectedAdapter.setList(itemNames)
            build.setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow()

        }

    }
}
