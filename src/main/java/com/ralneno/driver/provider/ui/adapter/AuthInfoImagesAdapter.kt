/*
 * Binds each certificate in the list to a reusable image row, loading its licence file through the
 * shared image-URL helper into the row's image view. The adapter also takes the list library's
 * load-more hook.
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

class AuthInfoImagesAdapter: BaseQuickAdapter<Certificate, BaseViewHolder>(R.layout.item_company_images), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Certificate) {

        val selectImageItemView = holder.getView<SelectImageItemView>(R.id.mImgItem)


        val imageView = selectImageItemView.imageView

        // licenceFile must be non-null here, or binding the row throws.
        imageView.load(BaseConstant.getImageUrl(item.licenceFile!!))


    }
}
