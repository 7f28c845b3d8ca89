/*
 * Opens a preview of a single image through the ImagePreview library, passing the given path
 * through BaseConstant.getImageUrl and enabling the close button, the download button and
 * drag-to-close.
 */
package com.ralneno.driver.base.utils

import android.content.Context
import cc.shinichi.library.ImagePreview
import com.ralneno.driver.base.common.BaseConstant

/**
 * 预览图片,只支持单张
 */
object PreviewImageUtil {

    fun preview(context: Context, imageUrl: String) {
        ImagePreview.getInstance()
                .setContext(context)
                .setImage(BaseConstant.getImageUrl(imageUrl))
                .setShowCloseButton(true)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .start()
    }

}
