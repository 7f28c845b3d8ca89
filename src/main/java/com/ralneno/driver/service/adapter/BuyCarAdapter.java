/*
 * Binds each buy-car post to a row: expected price, title, time, a location line, and the poster's
 * name and round avatar. Posts with uid 0 show a fixed official name and the official avatar;
 * other posts show the poster's nickname and logo. LoadMoreModule lets the host append pages.
 */
package com.ralneno.driver.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.BuyCarEntity;
import com.ralneno.driver.service.util.MyUtil;

import java.util.List;

public class BuyCarAdapter extends BaseQuickAdapter<BuyCarEntity, BaseViewHolder> implements LoadMoreModule {

    public BuyCarAdapter(List<BuyCarEntity> data) {
        super(R.layout.item_buy_car, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyCarEntity item) {
        // The fee goes through MyUtil.removeStr. If that gives "0", the row shows 议价 instead of a
        // price; otherwise it shows the value with 万元 appended, e.g. "15" gives "15万元".
        holder.setText(R.id.item_money, MyUtil.removeStr(item.getExpectFee()).equals("0") ? "议价" : MyUtil.removeStr(item.getExpectFee()) + "万元")
              .setText(R.id.item_desc, item.getTitle())
              .setText(R.id.item_time, item.getCreateTimeStr());
        // With no province, the row shows the city, or 全国 when the city is also missing. With a
        // province, province and city are joined and any literal "null" text is removed, so
        // province "A" with a null city gives "Anull" and then "A".
        String address = MyUtil.checkIsNullOrEmpty(item.getProvince()) ?
            (MyUtil.checkIsNullOrEmpty(item.getCity()) ? "全国" : item.getCity()) :
            (item.getProvince() + item.getCity()).replace("null", "");
        holder.setText(R.id.item_address, address);
        if (item.getUid() == 0) { // uid 0 marks an official post
            holder.setText(R.id.item_name, "示例平台官方");
            Glide.with(getContext())
                 .load("")
                 .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                 .error(R.mipmap.ic_default_offical)
                 .placeholder(R.mipmap.ic_default_offical)
                 .fallback(R.mipmap.ic_default_offical)
                 .into((ImageView) holder.getView(R.id.item_img));
        } else {
            holder.setText(R.id.item_name, item.getNickName());
            Glide.with(getContext())
                 .load(item.getLogo())
                 .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                 .error(R.mipmap.icon_default_head)
                 .placeholder(R.mipmap.icon_default_head)
                 .fallback(R.mipmap.icon_default_head)
                 .into((ImageView) holder.getView(R.id.item_img));
        }
    }
}
