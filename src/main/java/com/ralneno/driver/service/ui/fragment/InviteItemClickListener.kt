/*
 * Handles taps on rows of the fragment's invite list. A row with status 0 gets a deletion notice
 * popup, and its OK button removes the collection entry through the presenter and sets
 * isShowToast. Any other status opens RecruitmentDetailActivity for the row.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

internal class InviteItemClickListener(
    private val fragment: MineCollectionFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows come from inviteAdapter, not from the adapter argument, and the same position is
        // used again when OK is pressed.
        with(fragment.inviteAdapter.data[position] as RecruitEntity) {
            if (status == 0) {
                ZSCommonHintPopup
                    .Builder()
                    .setHintText("该条消息已被删除")
                    .setTitleText("提示")
                    .setOkBtnText("确定")
                    .setClickListener(object : ZSCommonHintPopup.IOnClickListener {
                        override fun onOk() {
                            // The id is looked up again at this position when OK is pressed, and
                            // "招聘" is passed as the category label together with the row position.
                            fragment.mPresenter.deleteCollectInfo(
                                (fragment.inviteAdapter.data[position] as RecruitEntity).id.toString(),
                                "招聘",
                                position
                            )
                            fragment.isShowToast = true
                        }

                        override fun onCancel() {
                        }
                    }).show()
            } else {
                // The launch is skipped when the fragment has no context. The whole RecruitEntity
                // goes as ARG_ITEM, and the TYPE value is the same label used for deletion.
                fragment.context?.let { ctx ->
                    val intent = fragment.requireContext().intentFor<RecruitmentDetailActivity>(
                        "TYPE" to "招聘",
                        "ARG_ITEM" to this
                    ).newTask().singleTop().clearTop()
                    ctx.startActivity(intent)
                }

            }
        }
    }
}
