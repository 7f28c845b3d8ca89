/*
 * Handles taps on rows of the sell-car list in MineCollectionFragment. A row with status 0 gets a
 * deletion notice popup, and its OK button removes that collection entry through the presenter and
 * sets isShowToast. Other rows open DealCarDetailActivity, the same screen the buy list uses,
 * distinguished by the TYPE extra.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

internal class SellCarItemClickListener(
    private val fragment: MineCollectionFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row comes from sellCarAdapter, not from the adapter argument, so position must index
        // that list.
        with(fragment.sellCarAdapter.data[position] as SellCarEntity) {
            if (status == 0) {
                ZSCommonHintPopup
                    .Builder()
                    .setHintText("该条消息已被删除")
                    .setTitleText("提示")
                    .setOkBtnText("确定")
                    .setClickListener(object : ZSCommonHintPopup.IOnClickListener {
                        override fun onOk() {
                            // When OK is pressed, the id is looked up again at the same position
                            // and sent with the "卖车" category label and the position.
                            fragment.mPresenter.deleteCollectInfo(
                                (fragment.sellCarAdapter.data[position] as SellCarEntity).id.toString(),
                                "卖车",
                                position
                            )
                            fragment.isShowToast = true
                        }

                        override fun onCancel() {
                        }
                    }).show()
            } else {
                // The launch is skipped when the fragment has no context. The whole SellCarEntity
                // is sent as ARG_ITEM, and TYPE marks it as a sell listing.
                fragment.context?.let { ctx ->
                    val intent = fragment.requireContext().intentFor<DealCarDetailActivity>(
                        "TYPE" to "我要卖车",
                        "ARG_ITEM" to this
                    ).newTask().singleTop().clearTop()
                    ctx.startActivity(intent)
                }            }
        }
    }
}
