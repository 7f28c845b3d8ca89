/*
 * Binds question entities to item_question_answer rows in a paged list. If a question has an
 * answer, the row shows the first answer with its time, support count, like state and author;
 * otherwise it shows the question's own content and an answer button. Taps on the answer button
 * and the two like views go to the adapter's child click listener, which tells them apart by view
 * id.
 */
package com.ralneno.driver.service.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.base.utils.HideDataUtil;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.QAAnswerEntity;
import com.ralneno.driver.service.data.QAEntity;
import com.ralneno.driver.service.util.MyUtil;

import java.util.List;

public class QuestionAnswerAdapter extends BaseQuickAdapter<QAEntity, BaseViewHolder> implements LoadMoreModule {

    public QuestionAnswerAdapter(List<QAEntity> data) {
        super(R.layout.item_question_answer, data);
        addChildClickViewIds(R.id.now_answer,R.id.num_zan,R.id.img_zan);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QAEntity item) {
        helper.setText(R.id.title,item.getTitle());
        // A null or empty answer list falls to the else branch; when there are several answers,
        // only the element at index 0 is shown.
        if(item.getServiceAnswerList()!=null && item.getServiceAnswerList().size()>0){
            QAAnswerEntity ans = item.getServiceAnswerList().get(0);
            helper.setText(R.id.desc, ans.getAnswer());
            // Both branches set the visibility of bottom and now_answer because row views are
            // recycled and would otherwise keep a previous item's state.
            helper.getView(R.id.bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.now_answer).setVisibility(View.GONE);
            helper.setText(R.id.time,ans.getCreateTimeStr());
            helper.setText(R.id.num_zan,ans.getTotalSupportCount()+"");
            // A supported answer gets the #2F6ED8 count colour and the ic_dianzan_ed icon,
            // otherwise #999999 and ic_dianzan, set every time for the same recycling reason.
            if(ans.getSupported()){
                ((AppCompatTextView)helper.getView(R.id.num_zan)).setTextColor(Color.parseColor("#2F6ED8"));
                ((AppCompatImageView)helper.getView(R.id.img_zan)).setImageResource(R.mipmap.ic_dianzan_ed);
            }else{
                ((AppCompatTextView)helper.getView(R.id.num_zan)).setTextColor(Color.parseColor("#999999"));
                ((AppCompatImageView)helper.getView(R.id.img_zan)).setImageResource(R.mipmap.ic_dianzan);
            }
            // A uid of 0 is shown under a fixed official name, with ic_default_offical as the
            // avatar placeholder instead of a user logo.
            if(ans.getUid() == 0){
                helper.setText(R.id.name,"危好运官方");
                Glide.with(getContext())
                        .load("")
                        .placeholder(R.mipmap.ic_default_offical)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(((ImageView)helper.getView(R.id.photo)));
            }else{
                // The name falls back from the nickname to the result of HideDataUtil.hidePhoneNo
                // on the mobile, then to an empty string; a blank nickname with a mobile set shows
                // the hidePhoneNo result.
                String name = "";
                if(MyUtil.checkIsNullOrEmpty(ans.getNickName())){
                    if(MyUtil.checkIsNullOrEmpty(ans.getMobile())){
                        name = "";
                    }else{
                        name = HideDataUtil.INSTANCE.hidePhoneNo(ans.getMobile());
                    }
                }else{
                   name = ans.getNickName();
                }
                helper.setText(R.id.name,name);
                // icon_default_head covers loading, load errors and a null logo.
                Glide.with(getContext())
                        .load(ans.getLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.mipmap.icon_default_head)
                        .placeholder(R.mipmap.icon_default_head)
                        .fallback(R.mipmap.icon_default_head)
                        .into(((ImageView)helper.getView(R.id.photo)));

            }
        }else{
            helper.getView(R.id.bottom).setVisibility(View.GONE);
            helper.setText(R.id.desc, item.getContent());
            helper.getView(R.id.now_answer).setVisibility(View.VISIBLE);
        }
    }
}
