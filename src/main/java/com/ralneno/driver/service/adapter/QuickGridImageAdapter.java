/*
 * Shows a grid of picked images in which each entry is either an add tile or a picture from a
 * local pick or a network URL. convert toggles the add, image and close views for each entry, then
 * loads the image from whichever source is set. The add tile, close button and image report taps
 * to the adapter's child click listener by view id.
 */
package com.ralneno.driver.service.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.LocalOrNetImageEntity;

import java.util.List;

public class QuickGridImageAdapter extends BaseQuickAdapter<LocalOrNetImageEntity, BaseViewHolder> {

    public QuickGridImageAdapter(List<LocalOrNetImageEntity> data) {
        super(R.layout.item_selector_img, data);
        addChildClickViewIds(R.id.addShow,R.id.mClose,R.id.img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalOrNetImageEntity item) {
        // An add entry hides the image and close views, and other entries show them; visibility is
        // set both ways because rows are recycled.
        if(item.isShowAdd){
            helper.getView(R.id.addShow).setVisibility(View.VISIBLE);
            helper.getView(R.id.img).setVisibility(View.GONE);
            helper.getView(R.id.mClose).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.addShow).setVisibility(View.GONE);
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            helper.getView(R.id.mClose).setVisibility(View.VISIBLE);
        }
        if(item.netImgUrl == null && item.localMedia!=null){
            LocalMedia media = item.localMedia;
            String path;
            // The path follows the last edit: the cut path when the image is only cut, the
            // original path when it is untouched, and the compress path whenever it is compressed.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                // 原图
                path = media.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }
            // Only an untouched original path that is a content URI is parsed into a Uri; cut and
            // compressed paths are loaded as plain strings.
            Glide.with(getContext())
                    .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .into(((ImageView)helper.getView(R.id.img)));
        }
        // When both sources are set, or neither is, no image is loaded.
        if(item.localMedia == null && item.netImgUrl!=null){
            Glide.with(getContext())
                    .load(item.netImgUrl)
                    .into(((ImageView)helper.getView(R.id.img)));

        }
    }

}
