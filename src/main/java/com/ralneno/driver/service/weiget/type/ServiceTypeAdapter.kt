/*
 * Rows of the service type picker: each ServiceTypeEntity fills one item_goods_type row from the
 * base module's resources, showing only its name in item_text.
 */
package com.ralneno.driver.service.weiget.type

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R
import com.ralneno.driver.service.data.ServiceTypeEntity

/**
 * 服务类型弹窗的选项
 */
class ServiceTypeAdapter : BaseQuickAdapter<ServiceTypeEntity, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: ServiceTypeEntity) {
        holder.setText(R.id.item_text, item.name)
    }
}
