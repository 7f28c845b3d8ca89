/*
 * Renders one welcome page for the banner library. The library calls createView to build a
 * center-cropped image view, then UpdateUI to load that page's drawable resource id into it
 * through Glide. Every load uses the same shared request options.
 */
package com.ralneno.driver.entrance.scroll

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class LauncherHolder : Holder<Int> {

    private var mImageView: AppCompatImageView? = null

    override fun createView(context: Context): View {
        mImageView = AppCompatImageView(context)
        mImageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        return mImageView!!
    }

    /**
     * Relies on createView having run first for this holder, because mImageView is assigned only
     * there.
     */
    override fun UpdateUI(context: Context, position: Int, data: Int?) {
        Glide.with(context)
                .load(data)
                .apply(BANNER_OPTIONS)
                .into(mImageView!!)
    }

    companion object {
        private val BANNER_OPTIONS = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
    }
}
