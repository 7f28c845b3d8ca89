/*
 * Builds and shows a bottom-anchored popup that lists car-type entries in a vertical RecyclerView
 * and reports the tapped entry to a listener. The Builder collects the listener, the title and the
 * item list, and build() passes the Builder into the constructor. The constructor's init copies
 * the listener and title, then wires the views, the adapter and the click handlers. show() loads
 * the stored items into the adapter and then shows the popup at the bottom. Tapping a row sends
 * that entry's id and nameCh to the listener and dismisses the popup, while the title bar's close
 * button only dismisses.
 */
package com.ralneno.driver.base.widget.cart

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom popup listing car types; reports the chosen entry's id and name.
 */
class CartTypePopup(builder: Builder) : BasePopupWindow(BaseApplication.Companion.context) {
    private var onSelectListener: IOnSelectItemListener? = null
    private var titleText: String
    private lateinit var mTitleView: PopupWindowTitleBar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var selectedAdapter: CartTypeAdapter


    /**
     * The title is copied before initView because initView displays it. initView must run before
     * initAdapter and initEvent, which use the views it finds, and initAdapter must run before
     * initEvent, which uses selectedAdapter. Reading the Builder's lateinit listener or title
     * throws if setOnSelectItemListener or setTitleText was not called first.
     */
    init {
        onSelectListener = builder.onSelectListener
        titleText = builder.title
        val popupView = contentView
        initView(popupView)
        initAdapter()
        initEvent()
    }

    /**
     * The inflated layout must contain mRecycleView and mTitleView, which initView looks up.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_car_select_popup)
    }


    fun initView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.mRecycleView)
        mTitleView = contentView.findViewById(R.id.mTitleView)
        mTitleView.setTitleText(titleText)
    }


    private fun initAdapter() {
        // Adds a size-15 divider in the common_bg color between rows, with none after the last
        // row.
        val divider = RecyclerViewDivider
                .with(context)
                .size(15)
                .color(ContextCompat.getColor(context, R.color.common_bg))
                .hideLastDivider()
                .build()
               mRecyclerView.addItemDecoration(divider)
               mRecyclerView.layoutManager = LinearLayoutManager(context)
               selectedAdapter = CartTypeAdapter()
               mRecyclerView.adapter = selectedAdapter

    }


    private fun initEvent() {
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        // The cast holds only for CartTypeEntity rows, which are the rows that show() loads. The
        // listener is notified before the popup closes.
        selectedAdapter.setOnItemClickListener { adapter, _, position ->
            var item = adapter.getItem(position) as CartTypeEntity
            onSelectListener?.onSelected(item.id,item.nameCh)
            dismiss()
        }
    }


    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }

    class Builder {
        lateinit var onSelectListener: IOnSelectItemListener
          fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        /**
         * Stays empty unless addItemData is called, in which case show() displays no rows.
         */
        private var itemNames: List<CartTypeEntity> = emptyList()
        fun addItemData(names: List<CartTypeEntity>): Builder {
            this.itemNames = names
            return this
        }


        lateinit var title: String
        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }


        /**
         * The returned popup has an empty adapter, since only show() loads itemNames.
         */
        fun build(): CartTypePopup {
            return CartTypePopup(this)
        }


        fun show(){
            var selectPopup = build()
            // Items are set after build() because the adapter exists only once the constructor's
            // init has run.
            selectPopup.selectedAdapter.setList(itemNames)
            selectPopup
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow()
        }


    }
}
