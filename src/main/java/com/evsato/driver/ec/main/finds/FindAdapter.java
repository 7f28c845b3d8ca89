/*
 * Fills a supply-and-demand list with four row layouts, chosen by item type and bound from
 * FindInfoEntity.DataBean. Every row shows an urgency icon, a contact image loaded with Glide, a
 * validity text and a creation date; the other fields depend on the type. Fleet rows (type 3) can
 * expand to show their operation categories. openAndClose records the tapped position and rebinds
 * every row, and convert then toggles the panel of that one row and clears the position. Load-more
 * paging comes through LoadMoreModule.
 */
package com.evsato.driver.ec.main.finds;

import com.chad.library.adapter.base.module.LoadMoreModule;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：供求信息列表适配器
 **/
public class FindAdapter extends BaseMultiItemQuickAdapter<FindInfoEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Position of the fleet row whose detail panel toggles on the next bind. A value of -1 means
     * none, and convert sets it back to -1 after toggling.
     */
    private int mPosition = -1;
    private boolean isChanged = false;

    public FindAdapter() {
        // Starts with no data; rows arrive later through setNewData or addData.
        super(null);
        // Taps on rl_count go to the item child click listener, which the list page uses to expand
        // or collapse a row.
        addChildClickViewIds(R.id.rl_count);
        // 绑定布局
        addItemType(0, R.layout.item_find_buy);
        // Types 0 and 1 share one layout and one branch in convert, so both kinds of row look the
        // same.
        addItemType(1, R.layout.item_find_buy);
        addItemType(3, R.layout.item_find_car);
        addItemType(2, R.layout.item_find_cargo);
        addItemType(4, R.layout.item_find_other);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final FindInfoEntity.DataBean item) {
        //有效期
        String validityDate = String.format(getContext().getString(R.string.text_goods_publish_time),
                CommonUtils.getRemainDateByCreateTime(item.getCreateTime(), item.getTerm())[1]);
        //创建时间
        String createDate = String.format(getContext().getString(R.string.text_find_create_date),
                CommonUtils.GTMToLocal(item.getCreateTime()));
        //紧急程度
        int level = item.getUrgentDegree();
        //联系人
        String url = item.getContact();
        // Glide loads the contact value as an image source into iv_contacts, using this adapter's
        // context.
        AppCompatImageView imageView = holder.getView(R.id.iv_contacts);
        Glide.with(getContext()).load(url).into(imageView);
        // The high icon is the default, so any level other than 1, 2 or 3 (for example 0) shows
        // the same icon as level 3.
        int urgentDegree = R.mipmap.icon_tall;
        if (level == 1) {
            urgentDegree = R.mipmap.icon_low;
        } else if (level == 2) {
            urgentDegree = R.mipmap.icon_mid;
        } else if (level == 3) {
            urgentDegree = R.mipmap.icon_tall;
        }

        holder.setImageResource(R.id.iv_status, urgentDegree);
        // Branches by view type: 0 and 1 are buy rows, 3 fleet rows, 2 cargo rows and 4 other
        // rows. Any other type gets only the urgency icon and the contact image.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            //货物重量
            final Spanned fromHtml = Html.fromHtml(String.format(getContext().getString(R.string.text_find_good_load),
                    String.valueOf(item.getNum()), item.getUnit()));
            // Location joins province, city, county and address with no separators; Java string
            // concatenation turns a null part into the text null.
            holder.setText(R.id.tv_goods_name, item.getProductName())
                    .setText(R.id.tv_validity_date, validityDate)
                    .setText(R.id.tv_location, item.getProvince() +
                            item.getCity() + item.getCounty() + item.getAddress())
                    .setText(R.id.tv_weight, fromHtml)
                    .setText(R.id.tv_create_date, createDate);
        } else if (holder.getItemViewType() == 3) {
            //经营范围详情
            final LinearLayoutCompat llScopeDetail = holder.getView(R.id.ll_scope_detail);
            //车队
            holder.setText(R.id.tv_car_type, item.getVehicleTypeList())
                    .setText(R.id.tv_validity_date, validityDate)
                    .setText(R.id.tv_start_location, item.getStartProvince() + " " + item.getStartCity())
                    .setText(R.id.tv_end_location, item.getEndProvince() + " " + item.getEndCity())
                    .setText(R.id.tv_create_date, createDate)
                    .setVisible(R.id.ll_more, false)
                    .setVisible(R.id.tv_scope_empty, false);

            //运营
            if (item.getOperationCategoryList() != null
                    && !TextUtils.isEmpty(item.getOperationCategoryList().trim())) {
                // Only the row at mPosition toggles. It flips between visible and gone with an
                // animation and fills the category text, and mPosition goes back to -1 so that
                // later binds leave the row alone.
                if (holder.getLayoutPosition() == mPosition) {
                    CommonUtils.startAnimation(
                            holder.getView(R.id.iv_open_close), llScopeDetail);
                    llScopeDetail.setVisibility(llScopeDetail.getVisibility() == View.VISIBLE ?
                            View.GONE : View.VISIBLE);
                    holder.setText(R.id.tv_category,item.getOperationCategoryList());
                    mPosition = -1;
                } else {
                    // Every other fleet row is collapsed on each bind. Because openAndClose
                    // rebinds all rows, opening one row closes any other, and at most one panel
                    // stays open.
                    llScopeDetail.setVisibility(View.GONE);
                }
                // Rows with categories show the expand control. Rows whose list is null, empty or
                // blank show the empty hint instead.
                holder.setVisible(R.id.ll_more, true)
                        .setVisible(R.id.tv_scope_empty, false);
            } else {
                holder.setVisible(R.id.ll_more, false)
                        .setVisible(R.id.tv_scope_empty, true);
            }

        } else if (holder.getItemViewType() == 2) {
            //货物重量
            final Spanned weight = Html.fromHtml(String.format(getContext().getString(R.string.text_find_good_load),
                    String.valueOf(item.getNum()), item.getUnit()));
            // Cargo rows format the weight as HTML from text_find_good_load with the number and
            // unit, just as buy rows do. An empty remark shows the placeholder 暂无.
            holder.setText(R.id.tv_goods_name, item.getProductName())
                    .setText(R.id.tv_validity_date, validityDate)
                    .setText(R.id.tv_start_location, item.getStartProvince() + " " + item.getStartCity())
                    .setText(R.id.tv_end_location, item.getEndProvince() + " " + item.getEndCity())
                    .setText(R.id.tv_create_date, createDate)
                    .setText(R.id.tv_weight_text, weight)
                    .setText(R.id.tv_car_text, item.getVehicleTypeList())
                    .setText(R.id.tv_remark_text, TextUtils.isEmpty(item.getRemark()) ?
                            "暂无" : item.getRemark());

        } else if (holder.getItemViewType() == 4) {
            // Other rows show the remark in the contacts field.
            holder.setText(R.id.tv_goods_name, item.getProductName())
                    .setText(R.id.tv_validity_date, validityDate)
                    .setText(R.id.tv_contacts, item.getRemark())
                    .setText(R.id.tv_create_date, createDate);

        }

    }


    private void toArrayScope(BaseViewHolder holder, FindInfoEntity.DataBean item) {
        List<String> list = new ArrayList<>();
        if (item.getOperationCategoryList() != null && item.getOperationCategoryList().contains(",")) {
            list = Arrays.asList(item.getOperationCategoryList().split(","));
        } else {
            list.add(item.getOperationCategoryList());
        }
        initSubItemsAdapter(holder, list);
    }


    private void initSubItemsAdapter(BaseViewHolder holder, List<String> items) {
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        ScopeAdapter adapter = new ScopeAdapter();
        RecyclerViewDivider divider = RecyclerViewDivider.with(getContext())
                .size(ConvertUtils.dp2px(2f))
                .color(ContextCompat.getColor(getContext(), R.color.text_color_tran))
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);

    }

    /**
     * Receives the tapped adapter position. It rebinds every row instead of one, because convert
     * must collapse the other fleet rows while toggling this one.
     */
    public void openAndClose(int position) {
        mPosition = position;
        isChanged = true;
        notifyDataSetChanged();
    }
}
