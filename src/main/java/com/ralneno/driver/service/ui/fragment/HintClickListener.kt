/*
 * onOk looks up the entry at the position captured when the listener was made, asks the fragment's
 * presenter to delete it with type 问答, and sets isShowToast on the fragment.
 */
package com.ralneno.driver.service.ui.fragment

import com.ralneno.driver.base.widget.ZSCommonHintPopup

/**
 * OK on the "deleted" hint of a collected Q&A entry removes it from the collection.
 */
class HintClickListener(private val owner: ChildClickListener, private val position: Int) : ZSCommonHintPopup.IOnClickListener {

    override fun onOk() {
        owner.fragment.mPresenter.deleteCollectInfo(owner.fragment.mQAdapter.data[position].id.toString(), "问答", position)
        owner.fragment.isShowToast = true
    }

    override fun onCancel() {
    }
}
