/*
 * Used as a child-click listener on the collection list: each tap opens a new confirmation popup
 * and hands QAItemMoreConfirmListener this listener and the tapped position, which ties the
 * confirmation to one entry.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ralneno.driver.base.widget.ZSCommonHintPopup

/**
 * "More" on a collected Q&A entry: asks whether to remove it from the collection.
 */
class QAItemMoreListener(val fragment: MineCollectionFragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ZSCommonHintPopup.Builder()
            .setHintText("确定取消收藏吗？")
            .setTitleText("提示")
            .setOkBtnText("确定")
            .setClickListener(QAItemMoreConfirmListener(this, position))
            .show()
    }
}
