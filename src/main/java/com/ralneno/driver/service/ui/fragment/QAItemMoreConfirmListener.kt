/*
 * OK handler for a question-and-answer popup tied to QAItemMoreListener. It deletes the entry at
 * the stored position through the owner fragment's presenter and sets isShowToast, and cancel does
 * nothing.
 */
package com.ralneno.driver.service.ui.fragment

import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.service.data.QAEntity

class QAItemMoreConfirmListener(
    private val owner: QAItemMoreListener,
    private val position: Int
) : ZSCommonHintPopup.IOnClickListener {

    override fun onOk() {
        owner.fragment.mPresenter.deleteCollectInfo(
            (owner.fragment.mQAdapter.data[position] as QAEntity).id.toString(),
            "问答", position
        )
        owner.fragment.isShowToast = true
    }

    override fun onCancel() {
    }
}
