/*
 * Shows a warning popup with a title, a message, an OK view and a close view, built on
 * BasePopupWindow. onCreateContentView inflates popup_warning, after which initView caches the
 * text views and initEvent wires the clicks. The chained setters write straight into those cached
 * views, so they rely on that setup having run. OK notifies the optional listener before
 * dismissing, while close only dismisses, and both showing and hiding fade through the CommonUtils
 * alpha animations.
 */
package com.evsato.driver.ec.utils.dialog;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class WarningDialog extends BasePopupWindow {
    /**
     * Assigned in onCreateContentView. initView and initEvent both look up children from it.
     */
    private View rootView = null;
    private AppCompatTextView tv_title, tv_content, tv_ok;
    private IOnClickOkListener mIOnClickOkListener;

    public WarningDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        // Inflation must come before initView and initEvent, which read from rootView.
        rootView = createPopupById(R.layout.popup_warning);
        initView();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        // Close dismisses without telling any listener, so only OK counts as confirmation.
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
        });

        // The listener, when set, runs before the popup closes. With no listener set, OK just
        // closes it.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mIOnClickOkListener != null) {
                mIOnClickOkListener.onClickOk();
            }

            dismiss();
        });
    }

    private void initView() {
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_ok = rootView.findViewById(R.id.tv_ok);
    }

    /**
     * Writes straight into the cached view, and the text is not kept anywhere else.
     */
    public WarningDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public WarningDialog setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    /**
     * Changes only the OK label. The close view keeps the layout's own text.
     */
    public WarningDialog setOkBtnText(String okText) {
        tv_ok.setText(okText);
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(false);
    }

    public WarningDialog setOnClickOkListener(IOnClickOkListener onClickOkListener) {
        this.mIOnClickOkListener = onClickOkListener;
        return this;
    }


    public interface IOnClickOkListener {
        void onClickOk();
    }
}
