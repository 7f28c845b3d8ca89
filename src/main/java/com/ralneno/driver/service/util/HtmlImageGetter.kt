/*
 * Html.ImageGetter whose drawables fill in after they are returned: each source gets its own
 * LevelListDrawable and its own Glide request.
 */
package com.ralneno.driver.service.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Html.fromHtml 的图片加载：先返回空占位，Glide 取到图片后按 TextView 宽度缩放放入，再刷新文字
 */
class HtmlImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val holder = LevelListDrawable()
        Glide.with(context).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Width is the TextView's content width; before layout that is 0 or less, so the
                // bitmap's own width is used. Height keeps the aspect ratio with integer math: a
                // content width of 680 and a 1360 by 900 bitmap give 680 by 450.
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                val width = if (maxWidth > 0) maxWidth else resource.width
                val height = resource.height * width / resource.width
                holder.addLevel(1, 1, BitmapDrawable(context.resources, resource))
                holder.setBounds(0, 0, width, height)
                holder.level = 1
                // Reassigning the same text makes the TextView lay out the image span again,
                // picking up the new bounds.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }
}
