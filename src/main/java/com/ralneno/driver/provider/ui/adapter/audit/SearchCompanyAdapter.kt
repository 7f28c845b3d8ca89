/*
 * Lists company search results, one item_search_company row per Items entry; BaseQuickAdapter
 * calls convert for each bound row, and it writes only the entry's name into mNameTv.
 */
package com.ralneno.driver.provider.ui.adapter.audit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.Items

/**
 * 企业搜索结果
 */
class SearchCompanyAdapter : BaseQuickAdapter<Items, BaseViewHolder>(R.layout.item_search_company) {

    override fun convert(holder: BaseViewHolder, item: Items) {
        holder.setText(R.id.mNameTv, item.name)
    }
}
