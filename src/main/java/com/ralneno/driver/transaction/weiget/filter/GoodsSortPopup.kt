/*
 * Shows a bottom popup listing GoodsSortEntity sort options and passes the chosen one back through
 * IOnSelectItemListener. The Builder collects the title, items and listener. Construction reads
 * the title and listener from it and sets up the title bar, list and click handling. show() then
 * fills the list and opens the popup, and picking an item reports it and closes the popup.
 */
package com.ralneno.driver.transaction.weiget.filter

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.user.weiget.filter.GoodsSortAdapter
import razerdp.basepopup.BasePopupWindow

class GoodsSortPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    //标题
    private var titleText = builder.title

    /**
     * Like titleText, this is read from the builder during construction, so setTitleText and
     * setOnSelectItemListener must run before build(); otherwise their lateinit fields throw.
     */
    private var onSelectListener = builder.onSelectListener

    private lateinit var selectedAdapter: GoodsSortAdapter

    class Builder {
        lateinit var title: String
        /**
         * Held until show(), which is the only place that passes it to the adapter.
         */
        private var itemNames: List<GoodsSortEntity> = emptyList()
        lateinit var onSelectListener: IOnSelectItemListener

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        fun addItemData(names: List<GoodsSortEntity>): Builder {
            itemNames = names
            return this
        }

        fun setTitleText(titleText: String): Builder {
            title = titleText
            return this
        }

        fun build(): GoodsSortPopup {
            return GoodsSortPopup(this)
        }

        /**
         * Calling build() alone gives a popup with an empty list, because itemNames reach the
         * adapter only here, after construction has created selectedAdapter.
         */
        fun show() {
            val popup = build()
            popup.selectedAdapter.setList(itemNames)
            popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }

    /**
     * 绑定布局内容
     */
    override fun onCreateContentView(): View? {
        return createPopupById(R.layout.layout_bottom_select_popup)
    }

    init {
        // The order matters: initView sets mRecyclerView for initAdapter, which creates
        // selectedAdapter for initEvent. The content view must already exist when this block runs.
        val contentView = contentView
        initView(contentView)
        initAdapter()
        initEvent()
    }

    private fun initAdapter() {
        // Adds a size-15 gap in the common_bg color between rows, with no gap after the last row.
        mRecyclerView.addItemDecoration(
            RecyclerViewDivider.with(context)
                .size(15)
                .color(ContextCompat.getColor(context, R.color.common_bg))
                .hideLastDivider()
                .build()
        )
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        selectedAdapter = GoodsSortAdapter()
        mRecyclerView.adapter = selectedAdapter
    }


    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mTitleView: PopupWindowTitleBar

    private fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
    }

    private fun initEvent() {
        mTitleView.closeBtn.onClick {
            dismiss()
        }

        selectedAdapter.setOnItemClickListener{adapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val selectedEntity = adapter.getItem(i) as GoodsSortEntity
            onSelectListener?.onSelected(selectedEntity.value.toString(), selectedEntity.label ?: "默认排序")
            dismiss()
        }
    }

    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }
}
