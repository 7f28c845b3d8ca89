/*
 * Shows one freight order's route, goods and quote deadline, lets the driver submit a price
 * through QuoteDialog, and lists the driver's earlier quotes for that order. The order arrives as
 * a Serializable in the arguments built by newInstance and is read back in onCreate. onBindView
 * registers on the activity-scoped EventBus, finds the views, wires the clicks and fills the
 * views. A delayed getMyPrices call, and another after each accepted submit, sends the user id and
 * order id and refreshes the quote list, the stored minimum price and the quoted state.
 */
package com.evsato.driver.ec.main.goods.detail;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.goods.GoodsEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.input.QuoteDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class GoodsDetailDelegate extends BaseDelegate {

    /**
     * Bundle key under which newInstance stores the order and onCreate reads it back, so both
     * sides must use this same key.
     */
    public static final String TYPE_ORDER = "orderType";

    private RecyclerView rv_list;
    private TimeLineAdapter timeLineAdapter;

    /**
     * Order shown on this screen; it stays null when no arguments were set, and initViewData then
     * fills nothing.
     */
    private GoodsEntity.DataBean mGoodsInfo;
    /**
     * Set once QuoteDialog reports a successful submit, so the screen treats the order as quoted
     * even though the order's offerStatus is not read again.
     */
    private boolean mQuoteSubmitted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsInfo = (GoodsEntity.DataBean) bundle.getSerializable(TYPE_ORDER);
        }
    }

    /**
     * Packs the order into the arguments; a delegate created without this factory has no order to
     * read in onCreate.
     */
    public static GoodsDetailDelegate newInstance(GoodsEntity.DataBean mGoodData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE_ORDER, mGoodData);

        GoodsDetailDelegate mGoodsNewDetailDelegate = new GoodsDetailDelegate();
        mGoodsNewDetailDelegate.setArguments(bundle);
        return mGoodsNewDetailDelegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_goods_new_detail;
    }

    private AppCompatTextView tv_start_location, tv_start_district, tv_end_location, tv_end_district, //
            tv_goods_name, tv_goods_weight, tv_warning;
    private AppCompatTextView tv_quote;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // initView must run before initEvent and initData, because both use the view fields it
        // assigns.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("订单详情");
        rv_list = $(R.id.rv_list);

        tv_start_location = $(R.id.tv_start_location);
        tv_start_district = $(R.id.tv_start_district);
        tv_end_location = $(R.id.tv_end_location);
        tv_end_district = $(R.id.tv_end_district);
        tv_goods_name = $(R.id.tv_goods_name);
        tv_goods_weight = $(R.id.tv_goods_weight);
        tv_warning = $(R.id.tv_warning);
        tv_quote = $(R.id.tv_quote);
    }

    /************************************** 事件 ****************************************************************/
    private void initEvent() {
        $(R.id.rl_back).setOnClickListener(v -> pop());

        // Blocks a second quote when offerStatus is "1" or a quote was submitted on this screen.
        $(R.id.ll_quote).setOnClickListener(v -> {
            if (isHavePrice()) {
                ShowToast.showShortCenterToast("您已报价");
                return;
            }
            quoteOrder();
        });
    }

    /**
     * Opens the quote popup filled from the order: remaining inventory as the weight, the current
     * minimum price and the order id, each turned into a String. On success it marks the order
     * quoted and reloads the quote list, which also copies the newest price into mGoodsInfo.
     */
    private void quoteOrder() {
        new QuoteDialog(_mActivity) //
                .setContext(_mActivity).setLastWeight(String.valueOf(mGoodsInfo.getGoodsInventory())) //
                .setMinPrice(String.valueOf(mGoodsInfo.getMinPrice())) //
                .setOrderId(String.valueOf(mGoodsInfo.getId())) //
                .setOnSubmitSuccess(() -> {
                    mQuoteSubmitted = true;
                    getMyPrices();
                }) //
                .showPopupWindow();
    }

    /**************************************** 数据刷新 *************************************************************/
    private void initData() {
        initTopAdapter();
        initViewData();

        // The first load of the quote list is posted to run 300 ms after the views are set up, on
        // the handler returned by Bao.getHandler(), rather than running inline.
        Bao.getHandler().postDelayed(this::getMyPrices, 300);
    }

    private void initViewData() {
        if (mGoodsInfo != null) {
            // Both texts come from format resources: the term for the deadline, and the inventory
            // count followed by the goods unit for the weight.
            String endDate = String.format(getString(R.string.text_quote_end_date), String.valueOf(mGoodsInfo.getTerm()));
            String weightUnit = String.format(getString(R.string.text_weight),
                    String.valueOf(mGoodsInfo.getGoodsInventory()), mGoodsInfo.getGoodsUnit());

            tv_start_location.setText(mGoodsInfo.getStartCity());
            tv_start_district.setText(mGoodsInfo.getStartCounty());
            tv_end_location.setText(mGoodsInfo.getEndCity());
            tv_end_district.setText(mGoodsInfo.getEndCounty());
            tv_goods_name.setText(mGoodsInfo.getGoodsName());
            tv_goods_weight.setText(weightUnit);
            tv_warning.setText(endDate);

            // The text colour is the same in both branches, so only the enabled and clickable
            // state and the label differ between quoted and not quoted.
            if (isHavePrice()) {
                tv_quote.setClickable(false);
                tv_quote.setEnabled(false);
                tv_quote.setTextColor(getResources().getColor(R.color.text_color_fff));
                tv_quote.setText("已报价");
            } else {
                tv_quote.setClickable(true);
                tv_quote.setEnabled(true);
                tv_quote.setTextColor(getResources().getColor(R.color.text_color_fff));
            }

        }
    }

    private void initTopAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        timeLineAdapter = new TimeLineAdapter();
        timeLineAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(timeLineAdapter);
        rv_list.setNestedScrollingEnabled(false);
    }

    private boolean isHavePrice() {
        // True when a quote was submitted on this screen or offerStatus is exactly "1". Otherwise
        // a null entity or null status counts as not quoted.
        return mQuoteSubmitted || (!(mGoodsInfo == null || mGoodsInfo.getOfferStatus() == null) && mGoodsInfo.getOfferStatus().equals("1"));
    }

    /**
     * Loads this user's quotes for the order; tagging the request with this delegate lets OkGo
     * find or cancel it by that tag.
     */
    private void getMyPrices() {
        OkGo.<QuoteEntity>post("https://api.freight.example/logisticsOffer/getLogisticsOfferListByUidaAndMarketId")
                .tag(this)
                .params("uid", getUserId())
                .params("marketId", mGoodsInfo.getId())
                .execute(new StringDataCallBack<QuoteEntity>(this, QuoteEntity.class) {
                    @Override
                    public void onSuccess(String s, QuoteEntity quoteEntity) {
                        super.onSuccess(s, quoteEntity);
                        // A fresh adapter is built on each response, so the list shows only the
                        // records in this reply.
                        initTopAdapter();
                        if (quoteEntity.getData() != null) {
                            if (quoteEntity.getData().size() > 0) {
                                timeLineAdapter.setNewData(quoteEntity.getData());
                                // The first record's price becomes the order's minimum price,
                                // which the next QuoteDialog receives through setMinPrice.
                                mGoodsInfo.setMinPrice(quoteEntity.getData().get(0).getPrice());
                                timeLineAdapter.notifyDataSetChanged();
                                mVaryViewHelper.showDataView();
                                EventBusActivityScope.getDefault(_mActivity).post("updateList");
                            } else {
                                // An empty list switches to the empty view; a null data field
                                // changes nothing and leaves whichever view was showing.
                                mVaryViewHelper.showEmptyView("暂无报价记录", "我要报价");
                            }
                        }
                    }
                });
    }

    @Override
    public void netError() {
        super.netError();
        quoteOrder();
    }

    @Override
    public int getMainView() {
        return R.id.ll_main;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity-scoped bus that onBindView registered on.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /**
     * Receives every String posted on the activity-scoped bus, including the "updateList" that
     * getMyPrices posts, and returns without acting on it.
     */
    @Subscribe
    public void onTabSelectedEvent(String message) {
        if (message == null) {
            return;
        }
    }
}
