/*
 * Shows a two-button confirmation popup built on BasePopupWindow. onCreateContentView inflates
 * base_dialog, looks up the title, content, OK and cancel views, and wires their clicks. The
 * chained setters then write text or a background into those views, so they depend on initView
 * having filled the fields. Either button calls the optional listener and then dismisses the
 * popup, and showing and hiding fade through the CommonUtils alpha animations.
 */
package com.evsato.driver.ec.utils.dialog;

import android.app.Activity;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.StringUtils;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class BaseDialog extends BasePopupWindow {

    /**
     * Root of the inflated layout. It is assigned before initView reads child views from it.
     */
    private View popupView = null;

    private AppCompatTextView tv_ok, tv_cancel, tv_title, tv_content;

    private IOnDialogClickListener mIOnDialogClickListener;
    private String titleName;
    private String content;

    public BaseDialog(Activity context) {
        super(context);

    }

    /**
     * Order matters: initView must fill the fields before initEvent attaches listeners to tv_ok
     * and tv_cancel.
     */
    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.base_dialog);
        initView();
        initEvent();
        return popupView;
    }

    public static BaseDialog getInstance(Activity context) {
        return new BaseDialog(context);
    }

    private void initView() {
        tv_ok = (AppCompatTextView) popupView.findViewById(R.id.tv_ok);
        tv_cancel = (AppCompatTextView) popupView.findViewById(R.id.tv_cancel);
        tv_title = (AppCompatTextView) popupView.findViewById(R.id.tv_title);
        tv_content = (AppCompatTextView) popupView.findViewById(R.id.tv_content);
    }

    private void initEvent() {
        // The listener runs first and dismiss follows, for both buttons. With no listener set, a
        // button just closes the popup.
        tv_ok.setOnClickListener(v -> {
            if (mIOnDialogClickListener != null) {
                mIOnDialogClickListener.onClickOk();
            }
            dismiss();
        });

        tv_cancel.setOnClickListener(v -> {
            if (mIOnDialogClickListener != null) {
                mIOnDialogClickListener.onClickCancel();
            }
            dismiss();
        });
    }


    /**
     * @param htmlString html内容
     * @param replace    替换内容
     */
    public BaseDialog setHtmlContent(int htmlString, String replace) {
        // With an empty or null replace, the string resource is parsed as HTML as it stands.
        // Otherwise it is used as a format pattern: "Pay <b>%s</b>" with "10" becomes "Pay
        // <b>10</b>" before parsing.
        Spanned fromHtml = TextUtils.isEmpty(replace) ? Html.fromHtml(StringUtils.getString(htmlString))
                : Html.fromHtml(String.format(StringUtils.getString(htmlString), replace));

        tv_content.setText(fromHtml);
        return this;
    }

    /**
     * 设置标题
     */
    public BaseDialog setTitle(String title) {

        // titleName and content only mirror the last values set. The views are what display them.
        this.titleName = title;
        tv_title.setText(titleName);

        return this;
    }

    public BaseDialog setOkButtonRes(int strRes) {
        // The resource id is applied as the OK view's background, not as its text.
        tv_ok.setBackgroundResource(strRes);
        return this;
    }

    public BaseDialog setContent(String using) {
        this.content = using;
        tv_content.setText(content);
        return this;
    }

    public interface IOnDialogClickListener {
        void onClickOk();

        void onClickCancel();
    }


    public BaseDialog setOnDialogClickListener(IOnDialogClickListener onDialogClickListener) {
        this.mIOnDialogClickListener = onDialogClickListener;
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

}
