/*
 * A bottom popup where a carrier enters a weight and a price to quote on an order. Before showing
 * it, the caller supplies the order id, the remaining weight and the Activity through the chained
 * setters. OK runs inputCheck, and addOffer then posts the quote. Only a response whose BaseEntity
 * reports success shows a toast, notifies the callback, posts updateList to the Activity's
 * EventBus scope and dismisses the popup. Close dismisses without sending anything.
 */
package com.evsato.driver.ec.utils.dialog.input;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.toast.ShowToast;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import razerdp.basepopup.BasePopupWindow;

/**
 * 报价 dialog
 */

public class QuoteDialog extends BasePopupWindow {

    private String inputText;
    private IOnSubmitSuccess mIOnSubmitSuccess;
    /**
     * The upper bound for the quoted weight, compared in inputCheck. It must hold text that
     * Double.parseDouble accepts.
     */
    private String mLastWeight;
    private String mMainPrice;
    /**
     * The scope for the updateList event; setContext must be called before a successful response
     * arrives.
     */
    private Activity mActivity;
    private String mOrderId;
    private String et_price;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_quote_input);
    }

    public QuoteDialog(Context context) {
        super(context);
        setAutoShowInputMethod((AppCompatEditText) findViewById(R.id.et_content), true);
        setPopupGravity(Gravity.BOTTOM);
        initEvent();
    }

    public QuoteDialog setTitle(String title) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public QuoteDialog setLastWeight(String lastWeight) {
        mLastWeight = lastWeight;
        // The weight is inserted into the text_last_weight format string for display, while the
        // raw string is kept for the check.
        String message = String.format(getContext().getResources().getString(R.string.text_last_weight), lastWeight);
        ((AppCompatTextView) findViewById(R.id.tv_last)).setText(message);
        return this;
    }

    public QuoteDialog setMinPrice(String minPrice) {
        mMainPrice = minPrice;
        ((XEditText) findViewById(R.id.et_price)).setHint("请输入您的报价");
        return this;
    }

    public QuoteDialog setOrderId(String orderId) {
        mOrderId = orderId;
        return this;
    }

    public QuoteDialog setContext(Activity activity) {
        mActivity = activity;
        return this;
    }

    private void initEvent() {
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            // The network post happens only after validation passes, and the popup stays open
            // until the server confirms.
            if (inputCheck()) addOffer();
        });
        findViewById(R.id.tv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    private void addOffer() {
        // The weight text is sent as number, the price as price and the order id as marketId. The
        // current user id is sent as both uid and carrierUid. Tagging the request with this lets
        // OkGo cancel it by that tag.
        OkGo.<String>post("https://api.logistics.example/logisticsOffer/addLogisticsOffer")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .params("number", inputText)
                .params("price", et_price)
                .params("carrierUid", AccountStatusManager.getUserID())
                .params("marketId", mOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseEntity baseEntity = new Gson().fromJson(response.body(), BaseEntity.class);
                        // A non-success body leaves the popup open with no message, and OK can be
                        // pressed again.
                        if (baseEntity.isSuccess()) {
                            ShowToast.showLongCenterToast("报价成功");
                            if (mIOnSubmitSuccess != null)mIOnSubmitSuccess.onSubmitSuccess();
                            EventBusActivityScope.getDefault(mActivity).post("updateList");
                            dismiss();
                        }
                    }
                });
    }

    private boolean inputCheck() {
        inputText = ((AppCompatEditText) findViewById(R.id.et_content)).getText().toString();
        et_price = ((AppCompatEditText) findViewById(R.id.et_price)).getText().toString();

        // The price is checked only for emptiness and is then sent exactly as typed.
        if (inputText.isEmpty() || et_price.isEmpty()) {
            ShowToast.showShortToast("输入内容不能为空");
            return false;
        }
        // Both values are parsed as doubles; non-numeric weight text is rejected and a null
        // mLastWeight throws here. For example, 12.5 against a last weight of 10 is rejected.
        double weight;
        try {
            weight = Double.parseDouble(inputText);
        } catch (NumberFormatException e) {
            ShowToast.showShortToast("请输入正确的数字");
            return false;
        }
        // Only a strictly greater weight is rejected, so a weight equal to the remaining weight
        // passes.
        if (weight > Double.parseDouble(mLastWeight)) {
            ShowToast.showShortToast("承运重量超过了最大值, 请确认后再试");
            return false;
        }
        return true;
    }

    public QuoteDialog setOnSubmitSuccess(IOnSubmitSuccess iOnSubmitSuccess) {
        mIOnSubmitSuccess = iOnSubmitSuccess;
        return this;
    }

    /**
     * 报价成功回调
     */
    public interface IOnSubmitSuccess {
         void onSubmitSuccess();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

}
