/*
 * Binds used-car sale listings to item_sell_car rows in a paged list. Each row shows title, price,
 * time, mileage, plate year, location and the first listed picture with rounded corners. Several
 * values pass through MyUtil helpers before they are displayed.
 */
package com.ralneno.driver.service.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.SellCarEntity;
import com.ralneno.driver.service.util.CornerTransform;
import com.ralneno.driver.service.util.MyUtil;

import java.util.List;

public class SellCarAdapter extends BaseQuickAdapter<SellCarEntity,BaseViewHolder> implements LoadMoreModule{

    public SellCarAdapter(List<SellCarEntity> data) {
        super(R.layout.item_sell_car, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SellCarEntity sellCarEntity) {
        // When MyUtil.removeStr of the expected fee equals "0", the 议价 label is shown in place of
        // a price. Otherwise 万元 is appended to the result, so "12" shows 12万元.
        baseViewHolder.setText(R.id.desc,sellCarEntity.getTitle())
                .setText(R.id.money,MyUtil.removeStr(sellCarEntity.getExpectFee()).equals("0")?"议价":(MyUtil.removeStr(sellCarEntity.getExpectFee())+"万元"))
                .setText(R.id.time,sellCarEntity.getCreateTimeStr());
        // The city is used whenever it is present. The province is used only when the city is
        // empty, and 全国 only when both are empty.
        String address;
        if(MyUtil.checkIsNullOrEmpty(sellCarEntity.getProvince())){
            if(MyUtil.checkIsNullOrEmpty(sellCarEntity.getCity())){
                address = "全国";
            }else{
                address = sellCarEntity.getCity();
            }
        }else{
            if(MyUtil.checkIsNullOrEmpty(sellCarEntity.getCity())){
                address = sellCarEntity.getProvince();
            }else{
                address = sellCarEntity.getCity();
            }
        }
        // A null mileage still shows the 万公里 suffix, with no number before it.
        baseViewHolder.setText(R.id.tag1,(sellCarEntity.getMileage()==null?"":MyUtil.removeStr(sellCarEntity.getMileage()))+"万公里");
        // The plate date string must be non-null and at least four characters long; its first four
        // characters are shown as the year.
        baseViewHolder.setText(R.id.tag2,sellCarEntity.getLicensePlateDateStr().substring(0,4)+"年");
        baseViewHolder.setText(R.id.tag3,address);
        // Only the first comma-separated entry of picture is loaded; a null picture leaves the
        // empty string as the model.
        String pitures = "";
        if(sellCarEntity.getPicture()!=null){
            pitures = sellCarEntity.getPicture().split(",")[0];
        }

        // The corner radius is 6dp converted to pixels for the current device.
        CornerTransform transformation = new CornerTransform(getContext(), ConvertUtils.dp2px(6));
        transformation.setExceptCorner(false, false, false, false);
        // The memory cache is skipped, and ic_default_sell_buy_car is shown both while loading and
        // on error.
        Glide.with(getContext())
                .asBitmap()
                .skipMemoryCache(true)
                .load(pitures)
                .apply(RequestOptions.bitmapTransform(transformation))
                .error(R.mipmap.ic_default_sell_buy_car)
                .placeholder(R.mipmap.ic_default_sell_buy_car)
                .into(((ImageView)baseViewHolder.getView(R.id.photo)));

    }
}
