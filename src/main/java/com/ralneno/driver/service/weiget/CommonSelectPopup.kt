/*
 * Shows a bottom popup with a title, a scrolling picker over a list of strings, and cancel and
 * confirm buttons. Builder collects the title, items and confirm listener, and build() passes
 * itself to the constructor. The constructor's init block copies those values, looks up the views
 * and attaches the picker adapter. The picker's scroll callback keeps the current value in
 * mItemData, and confirm passes that value to the listener before closing.
 */
package com.ralneno.driver.service.weiget

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.service.R
import com.ralneno.driver.service.weiget.library.MyViewProvider
import com.ralneno.driver.service.weiget.library.adapter.ScrollPickerAdapter
import com.ralneno.driver.service.weiget.library.view.ScrollPickerView
import razerdp.basepopup.BasePopupWindow

/**
 * 自定义公用选择器
 */

class CommonSelectPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /** builder 创建 */
    class Builder {
        var mBTitle = ""
        var mBItemList: List<String> = ArrayList()
        lateinit var onConfirmListener: IOnConfirmListener


        /**
         * setOnConfirmListener must have been called first, because the constructor reads
         * onConfirmListener and an unset lateinit property throws there.
         */
        fun build(): CommonSelectPopup {
            return CommonSelectPopup(this)
        }

        fun addItemList(items: ArrayList<String>): Builder {
            mBItemList = items
            return this
        }

        fun setPopTitle(title: String): Builder {
            mBTitle = title
            return this
        }

        fun setOnConfirmListener(iOnConfirmListener: IOnConfirmListener): Builder {
            onConfirmListener = iOnConfirmListener
            return this
        }

        fun show() {
            val expectationPop = build()
            expectationPop.mItemList = mBItemList
            expectationPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }

    /**
     * These initializers run before the init block below because Kotlin runs property initializers
     * and init blocks in textual order; moving init above them would reset the values copied from
     * the builder.
     */
    private var mItemList: List<String> = ArrayList()
    /**
     * Holds the value last reported by the picker's scroll callback; it stays empty until that
     * callback runs, so confirming before then passes an empty string.
     */
    private var mItemData: String = ""
    private var mTitleStr: String = ""
    private lateinit var mCancel: AppCompatTextView
    private lateinit var mConfirm: AppCompatTextView
    private lateinit var mPickerView: ScrollPickerView
    private lateinit var mTitle: AppCompatTextView
    private lateinit var manager: LinearLayoutManager
    private lateinit var onConfirmListener: IOnConfirmListener

    private fun initView(contentView: View) {
        mCancel = contentView.findViewById(R.id.cancel)
        mConfirm = contentView.findViewById(R.id.confirm)
        mPickerView = contentView.findViewById(R.id.pickerView)
        mTitle = contentView.findViewById(R.id.mtitle)
        manager = LinearLayoutManager(context)
        mPickerView.layoutManager = manager
        mCancel.setOnClickListener { dismiss() }
        mConfirm.setOnClickListener {
            onConfirmListener.onConfirmed(mItemData)
            dismiss()
        }
        mTitle.text = mTitleStr
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_expectation)
    }

    init {
        onConfirmListener = builder.onConfirmListener
        mItemList = builder.mBItemList
        // Copied before initView runs, because initView writes mTitleStr into the title view.
        mTitleStr = builder.mBTitle
        initView(contentView)
        initAdapter()
    }


    private fun initAdapter() {
        val adapter = ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(context)
            .setDataList(mItemList)
            .selectedItemOffset(2)
            .visibleItemNumber(5)
            .setItemViewProvider(MyViewProvider())
            .setOnScrolledListener { v ->
                mItemData = v!!.tag.toString()
            }
            .build()
        mPickerView.setAdapter(adapter)
    }

    interface IOnConfirmListener {
        fun onConfirmed(item: String)
    }
}
