/*
 * Binds one goods row for the list: the name, the publish time, the start and end city and a
 * weight line. It also sets the grab button's state from the item's offer status and runs a
 * scrolling banner of that item's offers. convert hands each row to initItemData, which calls
 * showScrollBanner. The banner keeps its init flag on the data item and the bound item in a view
 * tag, so rebinding the same item does not restart it. Load-more support comes from
 * LoadMoreModule.
 */
package com.evsato.driver.ec.main.goods;

import com.chad.library.adapter.base.module.LoadMoreModule;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ui.scrolltext.ScrollBanner;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public GoodsAdapter() {
        super(R.layout.item_goods);
        // Child clicks reach setOnItemChildClickListener only for ids registered here, so both ids
        // must be added before the rows are made.
        addChildClickViewIds(R.id.tv_grab, R.id.item_root);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity.DataBean item) {

        initItemData(helper, item);
    }

    private void initItemData(BaseViewHolder helper, GoodsEntity.DataBean item) {
        // The term is turned into text and put into the publish-time string resource. The weight
        // line joins the inventory and the unit through a second format resource.
        String publish = String.format(getContext().getString(R.string.text_goods_publish_time), String.valueOf(item.getTerm()));
        String weight = String.format(getContext().getResources().getString(R.string.text_weight), item.getGoodsInventory() + "", item.getGoodsUnit());
        AppCompatTextView textView = helper.getView(R.id.tv_grab);
        // The layout's own button label is saved in a view tag the first time a view is bound. A
        // recycled view may still show "已报价" from an earlier item, and the else branch below needs
        // the saved label to restore it.
        if (textView.getTag(R.id.tv_grab) == null) {
            textView.setTag(R.id.tv_grab, textView.getText().toString());
        }
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_publish_time, publish)
                .setText(R.id.tv_start_location, item.getStartCity())
                .setText(R.id.tv_goods_price, weight)
                .setText(R.id.tv_end_location, item.getEndCity());
        showScrollBanner(helper, item);
        boolean isHavePrice = isHavePrice(item);
        // A quoted item disables the button and shows the quoted label in the main text color. Any
        // other item gets the button enabled again, because a recycled view keeps whatever state
        // the last item set.
        if (isHavePrice) {
            textView.setClickable(false);
            textView.setEnabled(false);
            textView.setTextColor(getContext().getResources().getColor(R.color.app_main_text_color));
            textView.setText("已报价");
        } else {
            textView.setClickable(true);
            textView.setEnabled(true);
            textView.setTextColor(getContext().getResources().getColor(R.color.app_main_color));
            textView.setText((CharSequence) textView.getTag(R.id.tv_grab));
        }
    }

    private boolean isHavePrice(GoodsEntity.DataBean item) {
        // True only when the offer status is the string "1"; a null status counts as not quoted.
        return item.getOfferStatus() != null && item.getOfferStatus().equals("1");
    }

    private void showScrollBanner(BaseViewHolder helper, GoodsEntity.DataBean item) {
        // 跑马灯信息
        ScrollBanner scrollBanner = helper.getView(R.id.ll_scroll);
        List<GoodsEntity.DataBean.LogisticsOfferListBean> logisticsOfferList = item.getLogisticsOfferList();
        AppCompatTextView noPrice = helper.getView(R.id.tv_empty_prices);
        // Both views start hidden, so a null offer list leaves neither one shown. An empty list
        // shows the no-price text, and a non-empty list shows the banner.
        noPrice.setVisibility(View.GONE);
        scrollBanner.setVisibility(View.GONE);
        if (logisticsOfferList != null) {
            if (logisticsOfferList.size() > 0) {
                noPrice.setVisibility(View.GONE);
                scrollBanner.setVisibility(View.VISIBLE);
                // The init flag lives on the data item, so the banner is restarted once per item
                // rather than on every rebind; a recycled view that receives a different item is
                // refilled with that item's list.
                if (!item.isInit() || scrollBanner.getTag(R.id.ll_scroll) != item) {
                    // 先关闭，后初始化
                    scrollBanner.stopScroll();
                    scrollBanner.setList(convertOfferData(logisticsOfferList));
                    scrollBanner.startScroll();
                    item.setInit(true);
                    scrollBanner.setTag(R.id.ll_scroll, item);
                }
            } else {
                noPrice.setVisibility(View.VISIBLE);
                scrollBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one banner line per offer, in list order, with the price formatted by CommonUtils;
     * three offers give three lines.
     */
    private List<String> convertOfferData(List<GoodsEntity.DataBean.LogisticsOfferListBean> logisticsOfferList) {
        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < logisticsOfferList.size(); i++) {
            String text = "*** 出价 " + CommonUtils.convertPrice2Text(logisticsOfferList.get(i).getPrice()) + " 承运";
            stringList.add(text);
        }
        return stringList;
    }

    /**
     * 刷新列表
     *
     * @param pos position
     */
    public void openAndClose(int pos) {
        notifyDataSetChanged();
    }

}
