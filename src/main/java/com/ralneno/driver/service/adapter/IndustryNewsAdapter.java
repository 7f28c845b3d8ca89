/*
 * Binds news rows whose layout is chosen by each entity's item type, from no image up to three
 * images, and fills in title, creation time and news-type text. Image URLs come from titleImg,
 * which types 2 and 3 treat as a comma-separated list, one part per image slot, each drawn with
 * rounded corners. LoadMoreModule supports paging in more rows.
 */
package com.ralneno.driver.service.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.IndustryNewsEntity;
import com.ralneno.driver.service.util.CornerTransform;

import java.util.List;

public class IndustryNewsAdapter extends BaseMultiItemQuickAdapter<IndustryNewsEntity, BaseViewHolder> implements LoadMoreModule {

    public IndustryNewsAdapter(List<IndustryNewsEntity> data) {
        super(data);
        // item type = number of title images
        addItemType(0, R.layout.item_industry_news_list_no_img);
        addItemType(1, R.layout.item_industry_news_list_single_img);
        addItemType(2, R.layout.item_industry_news_list_two_img);
        // Only item types 0 to 3 are registered with a layout here.
        addItemType(3, R.layout.item_industry_news_list_three_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryNewsEntity item) {
        holder.setText(R.id.title, item.getTitle())
              .setText(R.id.date, item.getCreateTime())
              .setText(R.id.author, item.getNewsTypeStr());
        // A new rounded-corner transform with a 6 dp radius, converted to pixels, is built on
        // every bind and shared by all images in the row; all four setExceptCorner flags are
        // passed as false.
        CornerTransform transformation = new CornerTransform(getContext(), ConvertUtils.dp2px(6.0f));
        transformation.setExceptCorner(false, false, false, false);
        // Type 0 loads no image.
        switch (item.getItemType()) {
            case 0:
                break;
            case 1:
                // Type 1 loads titleImg whole as one URL, without splitting. skipMemoryCache(true)
                // makes Glide bypass its memory cache, so each bind decodes again from the disk
                // cache or the network.
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg())
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_1)
                     .into((ImageView) holder.getView(R.id.image));
                break;
            case 2:
                // Example: titleImg "a.jpg,b.jpg" puts a.jpg in image1 and b.jpg in image2; the
                // string is split again for each slot.
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg().split(",")[0])
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_2)
                     .into((ImageView) holder.getView(R.id.image1));
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg().split(",")[1])
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_2)
                     .into((ImageView) holder.getView(R.id.image2));
                break;
            case 3:
                // The three slots take parts 0, 1 and 2 of the same split, each with the
                // three-image placeholder.
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg().split(",")[0])
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_3)
                     .into((ImageView) holder.getView(R.id.image1));
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg().split(",")[1])
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_3)
                     .into((ImageView) holder.getView(R.id.image2));
                Glide.with(getContext()).asBitmap().skipMemoryCache(true)
                     .load(item.getTitleImg().split(",")[2])
                     .apply(RequestOptions.bitmapTransform(transformation))
                     .placeholder(R.mipmap.id_default_new_3)
                     .into((ImageView) holder.getView(R.id.image3));
                break;
        }
    }
}
