/*
 * A frame view that shows one upload item in either an edit layout or a read-only layout, with a
 * title, an icon and an optional download label taken from XML attributes. Images are loaded by
 * URL into either layout's image view. The raw URL is kept in that view's tag, so getImage and the
 * preview click can read it back. isShowItem and isEditItem switch between the two layouts.
 */
package com.ralneno.driver.provider.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import coil.api.load
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.PreviewImageUtil
import com.ralneno.driver.provider.R
import kotlinx.android.synthetic.main.view_upload_item.view.*

class UploadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var itemTitle: String? = null
    private var itemIcon: Int = 0
    private var isDownFile = false

    // Attributes are read before initView so the inflated children get the title and icon; the
    // typed array is recycled only after both setup steps.
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AuditItemUpload)
        itemTitle = array.getString(R.styleable.AuditItemUpload_AuditUploadItemTitle)
        itemIcon = array.getResourceId(R.styleable.AuditItemUpload_AuditUploadItemIcon, 0)
        isDownFile = array.getBoolean(R.styleable.AuditItemUpload_isDownFile, false)
        initView()
        initEvent()
        array.recycle()
    }

    private fun initEvent() {
        mShowImgIv.onClick {
            // Only setImageInfo sets this tag, so a tap before any image is loaded does nothing.
            if (mShowImgIv.tag != null) PreviewImageUtil.preview(
                context,
                mShowImgIv.tag.toString()
            )
        }
    }

    private fun initView() {
        View.inflate(this.context, R.layout.view_upload_item, this)
        itemTitle?.let {
            mTitleTv.text = itemTitle
            mShowTitle.text = itemTitle
        }
        // A resource id of 0 means the attribute was absent, so the layout's default image stays.
        if (itemIcon > 0) {
            mImgIv.setImageResource(itemIcon)
            mShowImgIv.setImageResource(itemIcon)
        }
        if (isDownFile) {
            mColorText.visible()
        } else mColorText.gone()
    }

    fun setImage(imgUrl: String) {
        setImageInfo(mImgIv, imgUrl)
    }

    fun setShowImgs(imgUrl: String) {
        setImageInfo(mShowImgIv, imgUrl)
    }

    // Returns the raw URL passed to setImage, not the one built by BaseConstant.getImageUrl; empty
    // when none was set.
    fun getImage(): String = if (mImgIv.tag == null) "" else mImgIv.tag.toString()

    var image: String
        // JvmName keeps these accessors from clashing on the JVM with getImage and setImage.
        @JvmName("imageValue") get() = getImage()
        @JvmName("imageValue") set(imgUrl) = setImage(imgUrl)

    fun getItemName() = mTitleTv.text.toString()

    fun isShowItem() {
        mShowView.visible()
        mEditView.gone()
    }

    fun isEditItem() {
        mShowView.gone()
        mEditView.visible()
    }

    fun downloadView() = mColorText

    private fun setImageInfo(imageView: AppCompatImageView, imgUrl: String) {
        // Setting either image turns the whole item's background white.
        mRootView.setBackgroundResource(R.color.white)
        val url = BaseConstant.getImageUrl(imgUrl)
        imageView.load(url) {
            placeholder(R.drawable.img_loadding)
            error(R.drawable.img_loadding)
        }
        imageView.tag = imgUrl
    }
}
