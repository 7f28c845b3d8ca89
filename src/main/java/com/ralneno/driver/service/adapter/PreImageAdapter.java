/*
 * Shows a sequence of preview images, where each entry is either a locally picked LocalMedia or a
 * network URL, and labels each item with its one-based position over the total. The caller's list
 * is held as given, and its size is the item count. Local media use the same cut, compressed or
 * original path choice as the picker grid.
 */
package com.ralneno.driver.service.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.LocalOrNetImageEntity;

import java.util.List;

/**
 * 图片Adapter
 *
 */
public class PreImageAdapter extends RecyclerView.Adapter<PreImageAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, and read on every bind and count.
     */
    private List<LocalOrNetImageEntity> filePathData;
    private Context mContext;

    public PreImageAdapter(Context context, List<LocalOrNetImageEntity> filePathData) {
        this.filePathData = filePathData;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    @NonNull
    @Override
    public PreImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pre_img, parent, false);
        PreImageAdapter.ViewHolder viewHolder = new PreImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PreImageAdapter.ViewHolder holder, int position) {
        LocalOrNetImageEntity entity = filePathData.get(position);
        // Local media is used only when no network URL is set; an entry with both set or neither
        // set loads no image in this bind.
        if (entity.netImgUrl == null && entity.localMedia != null) {
            LocalMedia media = entity.localMedia;
            String path;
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

            // As in the grid, a content path becomes a Uri only for an untouched original.
            Glide.with(mContext)
                 .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                       ? Uri.parse(path)
                       : path)
                 .centerCrop()
                 .into(holder.mImg);
        }
        if (entity.localMedia == null && entity.netImgUrl != null) {
            // Network entries load straight from the URL with no crop applied.
            Glide.with(mContext).load(entity.netImgUrl).into(holder.mImg);
        }

        // The label is one-based, e.g. position 0 of 5 entries shows "1/5".
        holder.mTag.setText((position + 1) + "/" + getItemCount());
    }

    @Override
    public int getItemCount() {
        return filePathData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView mImg;
        AppCompatTextView mTag;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = (AppCompatImageView) itemView.findViewById(R.id.img);
            mTag = (AppCompatTextView) itemView.findViewById(R.id.tag);
        }
    }

}
