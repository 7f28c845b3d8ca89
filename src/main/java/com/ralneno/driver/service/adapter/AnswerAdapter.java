/*
 * Fills each answer row of a question's detail list from a QAAnswerEntity: author name and round
 * avatar, answer text, time, and a support count whose colour and icon reflect whether the answer
 * is supported. Rows with uid 0 get a fixed official name and avatar, and other rows use the
 * author's own data. Taps on the count text or its icon go to the base adapter's child-click
 * listener. LoadMoreModule lets the list page in more answers.
 */
package com.ralneno.driver.service.adapter;

import android.graphics.Color;
import android.widget.ImageView;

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
import com.ralneno.driver.service.util.MyUtil;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<QAAnswerEntity, BaseViewHolder> implements LoadMoreModule {

    public AnswerAdapter(List<QAAnswerEntity> data) {
        super(R.layout.item_qa_detai_answer, data);
        // Registers the support count and its icon as child-click targets, so an item-child-click
        // listener set on this adapter receives taps on either view.
        addChildClickViewIds(R.id.number_img, R.id.number);
    }

    @Override
    protected void convert(BaseViewHolder holder, QAAnswerEntity item) {
        // uid 0 marks an official answer
        if (item.getUid() == 0) {
            holder.setText(R.id.name, "示例平台官方");
            Glide.with(getContext()).load("")
                                    .placeholder(R.mipmap.ic_default_offical)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into((ImageView) holder.getView(R.id.photo));
        } else {
            // The name falls back from nickname to masked mobile to empty: nickname "abc" shows
            // "abc"; no nickname with a mobile set shows the hidePhoneNo form; neither set shows
            // an empty name.
            String name = "";
            if (MyUtil.checkIsNullOrEmpty(item.getNickName()))
                if (MyUtil.checkIsNullOrEmpty(item.getMobile())) name = "";
                else name = HideDataUtil.INSTANCE.hidePhoneNo(item.getMobile());
            else name = item.getNickName();
            holder.setText(R.id.name, name);
            // A null logo uses the fallback image and a failed load uses the error image, both the
            // default head.
            Glide.with(getContext())
                 .load(item.getLogo())
                 .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                 .error(R.mipmap.icon_default_head)
                 .placeholder(R.mipmap.icon_default_head)
                 .fallback(R.mipmap.icon_default_head)
                 .into((ImageView) holder.getView(R.id.photo));

        }
        // The count is concatenated with an empty string so text is passed, e.g. 12 becomes "12".
        holder.setText(R.id.desc, item.getAnswer())
              .setText(R.id.time, item.getCreateTimeStr())
              .setText(R.id.number, item.getTotalSupportCount() + "");
        // Each branch sets both the text colour and the icon, so a recycled row never keeps the
        // supported look of an earlier item.
        if (item.getSupported()) {
            ((AppCompatTextView) holder.getView(R.id.number)).setTextColor(Color.parseColor("#2F6ED8"));
            ((AppCompatImageView) holder.getView(R.id.number_img)).setImageResource(R.mipmap.ic_dianzan_ed);
        } else {
            ((AppCompatTextView) holder.getView(R.id.number)).setTextColor(Color.parseColor("#999999"));
            ((AppCompatImageView) holder.getView(R.id.number_img)).setImageResource(R.mipmap.ic_dianzan);
        }
    }
}
