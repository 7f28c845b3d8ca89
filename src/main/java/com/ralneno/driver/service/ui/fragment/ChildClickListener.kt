/*
 * Handles taps on child views in rows of the fragment's question list, mQAdapter. A row whose
 * status is 0 only shows a hint popup, which is given a HintClickListener built from this listener
 * and the row position. On any other row, the answer button opens QuizActivity for that question.
 * The like count or icon toggles the like on the row's first answer through the fragment's
 * presenter.
 */
package com.ralneno.driver.service.ui.fragment

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.service.R
import com.ralneno.driver.service.ui.activity.QuizActivity

import org.jetbrains.anko.internals.AnkoInternals

class ChildClickListener(val fragment: MineCollectionFragment) : OnItemChildClickListener{
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Status is checked before the view id, so a tap on any child view of such a row ends in
        // the popup.
        if(fragment.mQAdapter.data[position].status==0){
            ZSCommonHintPopup.Builder()
                .setHintText("该条消息已被删除")
                .setTitleText("提示")
                .setOkBtnText("确定")
                .setClickListener(HintClickListener(this,position))
                .show()
        }else{
            when {
                view.id == R.id.now_answer -> {
                    val intent = AnkoInternals.createIntent(fragment.requireActivity(), QuizActivity::class.java, arrayOf())
                        .putExtra("type", 1)
                        .putExtra("mTitle", fragment.mQAdapter.data[position].title)
                        .putExtra("mQuestionId", fragment.mQAdapter.data[position].id.toString())
                    // Together these flags reuse an existing QuizActivity in the task and clear
                    // the activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment.startActivity(intent)
                }
                view.id == R.id.num_zan||view.id == R.id.img_zan  -> {
                    // Only the first entry of serviceAnswerList is read, so it must exist when a
                    // like view is tapped. The supported flag then chooses between cancelling and
                    // giving the like.
                    val bean=fragment.mQAdapter.data[position].serviceAnswerList[0]
                    if (bean.supported) {
                        fragment.mPresenter.cancelGiveLike(bean.id.toString(),position)
                    }else{
                        fragment.mPresenter.giveLike(bean.id.toString(),position)
                    }
                }
            }
        }

    }
}
