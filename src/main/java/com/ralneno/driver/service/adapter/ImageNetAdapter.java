/*
 * Supplies banner pages that each show one BannerEntity image loaded from its URL, optionally with
 * rounded page corners.
 */
package com.ralneno.driver.service.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerEntity, ImageHolder> {

    private boolean mIsBannerRound;

    public ImageNetAdapter(List<BannerEntity> mDatas, boolean isBannerRound) {
        super(mDatas);
        mIsBannerRound = isBannerRound;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_image);
        // Rounding with radius 20 is applied once, when the page view is created, so it covers
        // every image later bound into that view.
        if (mIsBannerRound) BannerUtils.setBannerRound(view, 20);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity data, int position, int size) {
        // Glide requests are scoped through the page's item view.
        Glide.with(holder.itemView)
             .load(data.getImageUrl())
             .into(holder.imageView);
    }
}
