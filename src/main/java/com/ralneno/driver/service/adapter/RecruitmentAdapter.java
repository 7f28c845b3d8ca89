/*
 * Binds recruitment entries to item_recruitment rows in a paged list. Each row gets title, salary,
 * two tags, description, time and a location line, then the poster's name and a circle-cropped
 * avatar.
 */
package com.ralneno.driver.service.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.base.utils.HideDataUtil;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.RecruitEntity;
import com.ralneno.driver.service.util.MyUtil;

import java.util.List;

public class RecruitmentAdapter extends BaseQuickAdapter<RecruitEntity,BaseViewHolder> implements LoadMoreModule{

    public RecruitmentAdapter(List<RecruitEntity> data) {
        super(R.layout.item_recruitment, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecruitEntity item) {
        // Joining a null province or city gives the text null, which replace removes. For example,
        // a null province with city X gives " X", and when both are null the result is " ", which
        // trims to empty and shows 全国.
        String address = (item.getProvince()+" "+item.getCity()).replace("null","");
        if(address.trim().length() == 0){
            address = "全国";
        }
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.price,item.getSalary())
                .setText(R.id.tag1,item.getPositionType())
                .setText(R.id.tag2,item.getJobType())
                .setText(R.id.desc,item.getContent())
                .setText(R.id.time,item.getCreateTimeStr())
                .setText(R.id.address,address);
        // A uid of 0 shows a fixed official name, with ic_default_offical as the placeholder in
        // place of a logo.
        if(item.getUid() == 0){
           helper.setText(R.id.name,"危好运官方");
            Glide.with(getContext())
                    .load("")
                    .placeholder(R.mipmap.ic_default_offical)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(((ImageView)helper.getView(R.id.photo)));
        }else {
            // The name falls back from the nickname to the hidePhoneNo result on the mobile, then
            // to an empty string; it is set in every case so a recycled row never keeps an old
            // name.
            if(MyUtil.checkIsNullOrEmpty(item.getNickName())){
                if(MyUtil.checkIsNullOrEmpty(item.getMobile())){
                    helper.setText(R.id.name,"");
                }else{
                    helper.setText(R.id.name, HideDataUtil.INSTANCE.hidePhoneNo(item.getMobile()));
                }
            }else{
                helper.setText(R.id.name, item.getNickName());
            }
            // Only a placeholder drawable is given for user avatars here.
            Glide.with(getContext())
                    .load(item.getLogo())
                    .placeholder(R.mipmap.icon_default_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(((ImageView)helper.getView(R.id.photo)));

        }
    }
}
