/*
 * Shows a bottom-anchored popup listing ServiceTypeEntity items under a title bar and reports the
 * tapped item's id and name to a listener. Builder gathers the title, listener and items.
 * Constructing the popup copies the title and listener from the builder, then binds views, adapter
 * and click handlers in that order. Items are pushed into the adapter only by Builder.show(),
 * after construction, so a popup made by build() alone starts with an empty list.
 */
package com.ralneno.driver.service.weiget.type

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import com.ralneno.driver.service.data.ServiceTypeEntity
import android.view.Gravity
import android.view.View
import razerdp.basepopup.BasePopupWindow

/**
 * 服务类型选择弹窗
 *
 * @property onSelectListener IOnSelectItemListener?
 * @property titleText String
 * @property mRecyclerView RecyclerView
 * @property mTitleView PopupWindowTitleBar
 * @property selectedAdapter ServiceTypeAdapter
 */
class ServiceTypePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /**
     * The null-safe call in the click handler means that, with no listener, a tap only dismisses
     * the popup.
     */
    private var onSelectListener: IOnSelectItemListener?
    private var titleText: String
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTitleView: PopupWindowTitleBar
    private lateinit var selectedAdapter: ServiceTypeAdapter

    /**
     * Order matters: initView sets the lateinit views that initAdapter uses, and initAdapter
     * creates selectedAdapter before initEvent attaches its click handler; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    init {
        this.onSelectListener = builder.onSelectListener
        this.titleText = builder.title
        initView(contentView)
        initAdapter()
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_bottom_select_popup)
    }

    fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
    }

    private fun initAdapter() {
        // Puts a divider of size 15 in the common background color between rows, with none after
        // the last row.
        val mDivider: RecyclerViewDivider = RecyclerViewDivider.with(context)
                .size(15)
                .color(ContextCompat.getColor(context, R.color.common_bg))
                .hideLastDivider()
                .build()
        mRecyclerView.addItemDecoration(mDivider)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        selectedAdapter = ServiceTypeAdapter()
        mRecyclerView.adapter = selectedAdapter
    }

    private fun initEvent() {
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        // The position indexes the adapter's current list. The id is turned into a String by the
        // template before the listener runs, and then the popup closes.
        selectedAdapter.setOnItemClickListener { adapter, _, position ->
            var name = adapter.getItem(position) as ServiceTypeEntity
            onSelectListener?.onSelected("${name.id}", name.name)
            dismiss()
        }
    }

    /**
     * 选择监听器
     */
    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }

    /**
     * 构建器
     *
     * @property onSelectListener IOnSelectItemListener
     * @property title String
     * @property itemNames List<ServiceTypeEntity>
     */
    class Builder() {
        /**
         * Both must be set before build() or show(), because the popup's init reads them and an
         * unset lateinit property throws.
         */
        lateinit var onSelectListener: IOnSelectItemListener
        lateinit var title: String
        private var itemNames: List<ServiceTypeEntity> = listOf()

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        fun addItemData(names: List<ServiceTypeEntity>): Builder {
            this.itemNames = names
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }

        fun build(): ServiceTypePopup {
            return ServiceTypePopup(this)
        }

        fun show() {
            val popup = build()
            popup.selectedAdapter.setList(itemNames)
            popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }

    }

}
