/*
 * Shows a bottom popup that wraps AddressPickerView between OK and close buttons. Each result the
 * picker reports is stored as it arrives. OK passes the stored result to the submit listener only
 * when its address is non-empty; otherwise it shows a toast.
 */
package com.evsato.driver.ec.utils.dialog.location;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.filtrate.ReturnLocationEntity;
import com.evsato.driver.ec.utils.toast.ShowToast;

import razerdp.basepopup.BasePopupWindow;

public class SelAddressDialog extends BasePopupWindow {
    private AppCompatTextView tv_ok , tv_close;
    private ReturnLocationEntity mReturnLocationEntity;
    private AddressPickerView addressView;

    private IOnInputResultListener mIOnInputResultListener;

    public SelAddressDialog(Context context) {
        super(context);
        // Anchors the popup to the bottom edge of the screen.
        setPopupGravity(Gravity.BOTTOM);
    }

    private void initEvent() {
        tv_ok.setOnClickListener(view -> {
            // A result exists only after the picker has called sure(), and its address is empty
            // unless some picked level had a name.
            if (mReturnLocationEntity != null && !TextUtils.isEmpty(mReturnLocationEntity.getAddress())) {
                mIOnInputResultListener.inputResult(this.mReturnLocationEntity);
                dismiss();
            } else {
                ShowToast.showShortToast("请选择地址");
            }
        });

        tv_close.setOnClickListener(view -> {
            dismiss();
        });

        // Each new pick replaces the stored result, so OK submits the latest one.
        addressView.setOnAddressPickerSure(locationEntity -> {
            this.mReturnLocationEntity = locationEntity;
        });
    }

    @Override
    public View onCreateContentView() {
        // The views are looked up before initEvent, which attaches listeners to them.
        View view = createPopupById(R.layout.dialog_location);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_close = view.findViewById(R.id.tv_close);
        addressView = view.findViewById(R.id.apvAddress);
        initData();
        initEvent();
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Translates vertically from 1.0 to 0.0 over 350 ms on show; dismiss runs the reverse.
        return getTranslateVerticalAnimation(1.0f, 0.0f, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 350);
    }

    /**
     * Returns the dialog so calls can be chained.
     */
    public SelAddressDialog setOnSubmitListener(IOnInputResultListener listener) {
        mIOnInputResultListener = listener;
        return this;
    }

    private void initData() {
    }

    private boolean inputCheck() {
        return true;
    }

    public interface IOnInputResultListener {
        void inputResult(ReturnLocationEntity address);
    }

}
