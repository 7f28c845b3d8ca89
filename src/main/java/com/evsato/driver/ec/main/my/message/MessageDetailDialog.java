/*
 * Shows one message's title, body, date and an OK button in a popup that fades in and out.
 * onCreateContentView inflates the layout and caches its text views, and the chained setters write
 * into those cached views, so they work only after that method has run. Tapping OK calls the
 * optional listener and then closes the popup.
 */
package com.evsato.driver.ec.main.my.message;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ui.textview.LetterSpacingTextView;

import razerdp.basepopup.BasePopupWindow;

public class MessageDetailDialog extends BasePopupWindow {

    private View rootView = null;
    /**
     * Found once in initView and reused by the setters.
     */
    private AppCompatTextView tv_title, tv_date, tv_ok;
    private LetterSpacingTextView tv_content;
    private IOnClickOkListener mIOnClickOkListener;

    public MessageDetailDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateContentView() {
        rootView = createPopupById(R.layout.popup_message);
        initView();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mIOnClickOkListener != null)
                mIOnClickOkListener.onClickOk();
            dismiss();
        });
    }

    private void initView() {
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_date = rootView.findViewById(R.id.tv_date);
        tv_ok = rootView.findViewById(R.id.tv_ok);
    }

    /**
     * Each setter returns this, so calls can be chained before showPopupWindow.
     */
    public MessageDetailDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public MessageDetailDialog setContent(String content) {
        tv_content.setText(content);
        tv_content.setSpacing(3);
        return this;
    }

    public MessageDetailDialog setDateTime(String dateTime) {
        tv_date.setText(dateTime);
        return this;
    }

    public MessageDetailDialog setOkBtnText(String okBtnText) {
        tv_ok.setText(okBtnText);
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both animations come from CommonUtils; the flag selects the showing or the dismissing
        // variant.
        return CommonUtils.getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(false);
    }

    public MessageDetailDialog setOnClickOkListener(IOnClickOkListener onClickOkListener) {
        mIOnClickOkListener = onClickOkListener;
        return this;
    }

    public interface IOnClickOkListener {
        void onClickOk();
    }
}
