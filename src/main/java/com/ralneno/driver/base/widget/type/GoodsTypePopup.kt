/*
 * A bottom popup that lists goods types in a three-column grid and reports the user's pick to a
 * listener. The Builder collects the listener, title and items, and show() constructs the popup,
 * loads the items into the adapter and displays it. Tapping a grid item, the fixed "普货" option or
 * the "all" option reports an id and name at once and dismisses the popup. The OK button reports
 * the last stored selection, or shows a toast if there is none.
 */
package com.ralneno.driver.base.widget.type

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.header.PopupLeftCloseTitleBar
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor reads the Builder's lateinit fields, so the listener, title and addItemData must
 * all be set before build(), or an UninitializedPropertyAccessException is thrown.
 */
class GoodsTypePopup(builder: Builder) :
    BasePopupWindow(BaseApplication.context) {
    private var onSelectListener: IOnSelectItemListener? = null

    private var titleText: String = ""

    private var selectItem: GoodsTypeEntity? = null
    private var nomarlType: GoodsTypeEntity
    private var selected = false
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTitleView: PopupLeftCloseTitleBar
    private lateinit var mOkTv: AppCompatTextView
    private lateinit var mNormalTv: AppCompatTextView
    private lateinit var itemAll: AppCompatTextView

    private lateinit var selectedAdapter: GoodsTypePopupAdapter

    /**
     * The order matters: the views must be found before the adapter is attached, and the adapter
     * must exist before initEvent registers its click listener.
     */
    init {
        onSelectListener = builder.onSelectListener
        titleText = builder.title
        nomarlType = builder.normalGoods
        val contentView = contentView
        initView(contentView)
        initAdapter()
        initEvent()
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_goods_type_popup)
    }

    fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mNormalTv = contentView.findViewById(R.id.itemNo)
        mOkTv = contentView.findViewById(R.id.mOkTv)
        itemAll = contentView.findViewById(R.id.itemAll)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
    }

    private fun initAdapter() {
        // Adds 12dp white gaps between grid cells, with no divider after the last one.
        val decoration =
            RecyclerViewDivider.with(context)
                .size(ConvertUtils.dp2px(12f))
                .color(ContextCompat.getColor(context, R.color.common_white))
                .hideLastDivider()
                .build();
        mRecyclerView.addItemDecoration(decoration)
        mRecyclerView.layoutManager = GridLayoutManager(context, 3)
        selectedAdapter = GoodsTypePopupAdapter()
        mRecyclerView.adapter = selectedAdapter
    }

    private fun initEvent() {
        mTitleView.getCloseBtn().onClick { dismiss() }
        // A grid tap reports the item and dismisses right away, without waiting for the OK button.
        selectedAdapter.setOnItemClickListener() { adapter, _, position ->
            selectItem = adapter.data[position] as GoodsTypeEntity
            onSelectListener?.onSelected(selectItem!!.id, selectItem!!.nameCh)
            this.dismiss()
        }
        mNormalTv.onClick {
            // Uses a hard-coded entry with id "0", not the normalGoods entry taken from
            // addItemData.
            selectItem =
                GoodsTypeEntity("0", "普货", "", "", "", true)
            onSelectListener?.onSelected("0", "普货")
            this.dismiss()
        }
        itemAll.onClick() {
            // Reports an empty id together with a placeholder label.
            onSelectListener?.onSelected("", "货物类型")
            this.dismiss()
        }
        mOkTv.onClick {
            // Pressing OK with nothing selected keeps the popup open and only shows a toast.
            if (selectItem == null) {
                Toast.makeText(context, "请选择分类", Toast.LENGTH_SHORT).show()
            } else {
                onSelectListener?.onSelected(selectItem!!.id, selectItem!!.nameCh)
                this.dismiss()
            }
        }
    }

    class Builder {
        lateinit var onSelectListener: IOnSelectItemListener
        lateinit var title: String
        private var itemNames: List<GoodsTypeEntity> = emptyList()
        lateinit var normalGoods: GoodsTypeEntity

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        /**
         * Changes the caller's list in place: for [A, B, C], A becomes normalGoods and the grid
         * shows B and C. An empty list throws IndexOutOfBoundsException. itemNames keeps a
         * reference to the same list, so later changes by the caller show up in the grid.
         */
        fun addItemData(names: MutableList<GoodsTypeEntity>): Builder {
            // 第一位为普货，返回默认
            normalGoods = names[0]
            names.removeAt(0)
            this.itemNames = names
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }

        fun build(): GoodsTypePopup {
            return GoodsTypePopup(this)
        }

        /**
         * Each call builds a new popup. The items are loaded after construction because the
         * constructor leaves the adapter empty.
         */
        fun show() {
            val popup = build()
            popup.selectedAdapter.setList(itemNames)
            popup
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow()
        }

    }

    /**
     * Receives the chosen entry's id and display name.
     */
    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }
}
