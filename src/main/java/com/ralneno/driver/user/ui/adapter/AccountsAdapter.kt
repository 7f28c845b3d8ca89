/*
 * Binds each linked-account row with a round avatar and a display name, and shows a check mark on
 * the first row.
 */
package com.ralneno.driver.user.ui.adapter

import android.widget.ImageView
import coil.api.load
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import android.view.View

class AccountsAdapter : BaseQuickAdapter<OtherAccountEntity, BaseViewHolder>(R.layout.item_accounts) {
    override fun convert(holder: BaseViewHolder, item: OtherAccountEntity) {
        // The check mark is made visible only when binding adapter position 0.
        if (holder.adapterPosition == 0) {
            holder.getView<View>(R.id.mCheckIv).visible()
        }

        // A null or empty logo uses the bundled default icon with no network load. Otherwise the
        // URL loads with that icon as placeholder and error image, cropped to a circle.
        if (StringUtils.isEmpty(item.logo)) {
            holder.setImageResource(R.id.mHeaderIv, R.mipmap.icon_default_user)
        } else {
            holder.getView<ImageView>(R.id.mHeaderIv).load(item.logo ?: "") {
                placeholder(R.mipmap.icon_default_user)
                error(R.mipmap.icon_default_user)

                transformations(CircleCropTransformation())
            }
        }

        // A null nickName falls back to the mobile number, but an empty nickname is still shown.
        holder.setText(R.id.mNickNameTv, item.nickName ?: item.mobile)
    }
}
