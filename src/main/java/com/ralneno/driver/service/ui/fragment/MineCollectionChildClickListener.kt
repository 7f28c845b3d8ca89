/*
 * Handles clicks on child views inside rows of the fragment's steam list. The row's status is
 * checked before the clicked view: -2 shows a deleted notice and 0 shows a taken-down notice. In
 * both popups OK removes the collection entry through the presenter and sets isShowToast. Any
 * other status routes by view id, either to calling through the fragment or to a map picker built
 * from the row's location.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.base.widget.map.SelectMapDialog
import com.ralneno.driver.service.R

internal class MineCollectionChildClickListener(
    private val fragment: MineCollectionFragment
) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row comes from the adapter argument, while the deletion path reads mSteamAdapter's
        // data at the same position, so both must index the same list.
        val item = (adapter.getItem(position) as ServiceEntity)
        with(item) {
            // Because status is decided first, a tap on any child view of a deleted or delisted
            // row shows the popup instead of the call or map action.
            when (status) {

                -2 -> {

                    ZSCommonHintPopup
                        .Builder()
                        .setHintText("该条消息已被删除")
                        .setTitleText("提示")
                        .setOkBtnText("确定")
                        .setClickListener(object : ZSCommonHintPopup.IOnClickListener {
                            override fun onOk() {
                                // The deletion sends the "蒸洗罐" category label with the id and the
                                // row position.
                                fragment.mPresenter.deleteCollectInfo(
                                    (fragment.mSteamAdapter.data[position] as ServiceEntity).id.toString(),
                                    "蒸洗罐",
                                    position
                                )
                                fragment.isShowToast = true
                            }

                            override fun onCancel() {
                            }
                        }).show()

                }

                // This case follows the same deletion path as -2, and only the hint text differs.
                0 -> {
                    ZSCommonHintPopup
                        .Builder()
                        .setHintText("该条消息已被下架")
                        .setTitleText("提示")
                        .setOkBtnText("确定")
                        .setClickListener(object : ZSCommonHintPopup.IOnClickListener {
                            override fun onOk() {
                                fragment.mPresenter.deleteCollectInfo(
                                    (fragment.mSteamAdapter.data[position] as ServiceEntity).id.toString(),
                                    "蒸洗罐",
                                    position
                                )
                                fragment.isShowToast = true
                            }

                            override fun onCancel() {
                            }
                        }).show()
                }
                else -> {
                    // Child clicks whose view id matches neither of these two do nothing.
                    when (view.id) {
                        R.id.mCallIv -> fragment.call(this)
                        R.id.mAddressTv -> {
                            // requireContext throws if the fragment is not attached at the moment
                            // of the click.
                            val mapDialog = SelectMapDialog(fragment.requireContext())
                            mapDialog.setLocationInfo(this)
                                .showPopupWindow()
                        }
                    }
                }
            }
        }
    }
}
