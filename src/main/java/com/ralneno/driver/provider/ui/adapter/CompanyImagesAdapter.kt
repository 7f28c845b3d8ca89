/*
 * Binds certificates to titled image rows. Each row shows the certificate name and either an
 * add-image icon or, once a licence file exists, that file loaded remotely with a loading
 * placeholder.
 */
package com.ralneno.driver.provider.ui.adapter

import coil.api.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.weiget.SelectImageItemView

class CompanyImagesAdapter: BaseQuickAdapter<Certificate, BaseViewHolder>(R.layout.item_company_images), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Certificate) {

        val selectImageItemView = holder.getView<SelectImageItemView>(R.id.mImgItem)

        // name must be non-null, or binding the row throws.
        selectImageItemView.setTitleText(item.name!!)

        // The add icon is set before the early return so a recycled row never keeps a previous
        // certificate's image when this one has no file.
        selectImageItemView.imageView.load(R.mipmap.icon_add_img)

        if(item.licenceFile.isNullOrEmpty()){
            return
        }
        selectImageItemView.imageView.load(BaseConstant.getImageUrl(item.licenceFile ?: "")) { placeholder(R.drawable.img_loadding) }

    }
}
