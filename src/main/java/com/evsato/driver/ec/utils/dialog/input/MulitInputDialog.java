/*
 * A bottom popup for multi-line free text. OK runs inputCheck, which copies the field into
 * inputText and rejects empty text or text containing emoji with a toast. On success the listener
 * receives the text and the popup closes; otherwise it stays open.
 */
package com.evsato.driver.ec.utils.dialog.input;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.toast.ShowToast;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义多行输入框dialog
 */

public class MulitInputDialog extends BasePopupWindow {

    private IOnInputResultListener mIOnInputResultListener;
    private String inputText;
    private boolean mIsNumber = false;
    private boolean isPhone;

    public MulitInputDialog(Context context) {
        super(context);
        // The field is found right after super(context), so the content layout must exist by then.
        // The keyboard opens for the text field.
        setAutoShowInputMethod((XEditText) findViewById(R.id.et_content), true);
        setPopupGravity(Gravity.BOTTOM);
        initEvent();
    }

    public MulitInputDialog setTitle(String title) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public MulitInputDialog setHindInfo(String hindInfo) {
        ((XEditText) findViewById(R.id.et_content)).setHint(hindInfo);
        return this;
    }

    public interface IOnInputResultListener {
        void inputResult(String inputText);
    }

    private void initEvent() {
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            // With no listener set, the && stops before inputCheck, so tapping OK neither
            // validates nor closes the popup.
            if (mIOnInputResultListener != null && inputCheck()) {
                mIOnInputResultListener.inputResult(inputText);
                dismiss();
            }
        });
    }

    private boolean inputCheck() {
        // inputText is overwritten on every check, so the listener always gets the text as it was
        // at this tap.
        inputText = ((XEditText) findViewById(R.id.et_content)).getTextEx();
        if (inputText.isEmpty()) {
            ShowToast.showShortToast("输入内容不能为空");
            return false;
        }
        if (CommonUtils.isEmoji(inputText)) {
            ShowToast.showShortCenterToast("不能输入特殊字符或表情");
            return false;
        }
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_mulit_input);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full height below over 350 ms; dismissal reverses this.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public MulitInputDialog setOnSubmitListener(IOnInputResultListener mIOnInputResultListener) {
        this.mIOnInputResultListener = mIOnInputResultListener;
        return this;
    }

}
