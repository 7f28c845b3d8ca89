/*
 * Handles taps on rows of the question-and-answer list in MineCollectionFragment. Status 0 shows a
 * deletion notice, and its OK removes the entry through the presenter with the "问答" label and sets
 * isShowToast. Otherwise QuestionDetailActivity opens with only the entry's id as a string extra.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.ui.activity.QuestionDetailActivity
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

internal class QAItemClickListener(
    private val fragment: MineCollectionFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows are read from mQAdapter rather than from the adapter argument, and the cast
        // requires every item in it to be a QAEntity.
        if ((fragment.mQAdapter.data[position] as QAEntity).status == 0) {
            ZSCommonHintPopup
                .Builder()
                .setHintText("该条消息已被删除")
                .setTitleText("提示")
                .setOkBtnText("确定")
                .setClickListener(object : ZSCommonHintPopup.IOnClickListener {
                    override fun onOk() {
                        fragment.mPresenter.deleteCollectInfo(
                            (fragment.mQAdapter.data[position] as QAEntity).id.toString(),
                            "问答", position
                        )
                        fragment.isShowToast = true
                    }

                    override fun onCancel() {
                    }
                }).show()
        } else {

            // Unlike the other list listeners, this branch has no context guard, so
            // requireActivity throws when the fragment is detached. Only the id is passed, so the
            // detail screen works from that alone.
            fragment.startActivity(
                fragment.requireActivity().intentFor<QuestionDetailActivity>(
                    "id" to (fragment.mQAdapter.data[position] as QAEntity).id.toString()
                ).newTask().singleTop().clearTop()
            )
        }
    }
}
