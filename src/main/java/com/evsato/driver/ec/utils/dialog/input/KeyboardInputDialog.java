/*
 * A bottom popup for one line of input, either free text or a mobile number. Callers chain
 * setTitle, setHindInfo, inputNumber, isEmail and one of the setOnSubmitListener overloads, then
 * show the popup. Pressing OK runs inputCheck, which validates the field that matches the current
 * mode. Only when the check passes is the listener called and the popup dismissed; a failed check
 * shows a toast and leaves the popup open.
 */
package com.evsato.driver.ec.utils.dialog.input;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.RegexUtils;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.toast.ShowToast;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义输入框dialog
 */

public class KeyboardInputDialog extends BasePopupWindow {

    private IOnInputResultListener mIOnInputResultListener;
    private String inputText;
    private IOnSubmitListener mIOnSubmitListener;
    private boolean mIsNumber = false;
    private boolean isPhone;
    private boolean isEmail = false;

    public KeyboardInputDialog(Context context) {
        super(context);
        // Views are looked up right after super(context), so the layout from onCreateContentView
        // must already be in place. The keyboard targets the text field by default.
        setAutoShowInputMethod((XEditText) findViewById(R.id.et_content), true);
        setPopupGravity(Gravity.BOTTOM);
        initEvent();
    }

    public KeyboardInputDialog setTitle(String title) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    /**
     * The hint is set on both fields so it shows in whichever mode is active.
     */
    public KeyboardInputDialog setHindInfo(String hindInfo) {
        ((XEditText) findViewById(R.id.et_content)).setHint(hindInfo);
        ((XEditText) findViewById(R.id.et_number)).setHint(hindInfo);
        return this;
    }

    /**
     * This flag decides which field inputCheck reads, so it must match the field shown here.
     * Without a call, mIsNumber stays false and inputCheck reads the content field.
     */
    public KeyboardInputDialog inputNumber(boolean isNumber) {
        mIsNumber = isNumber;
        if (isNumber) {
            showNumberEditText();
        } else {
            showContentEditText();
        }
        return this;
    }

    public KeyboardInputDialog isPhone(boolean isPhone) {
        this.isPhone = isPhone;
        return this;
    }

    public KeyboardInputDialog isEmail(boolean isEmail) {
        this.isEmail = isEmail;
        return this;
    }

    private void showContentEditText() {
        findViewById(R.id.et_content).setVisibility(View.VISIBLE);
        findViewById(R.id.et_number).setVisibility(View.GONE);
    }

    private void showNumberEditText() {
        // Moves the auto-shown keyboard to the number field, because the content field is hidden
        // in this mode.
        setAutoShowInputMethod((XEditText) findViewById(R.id.et_number), true);
        findViewById(R.id.et_content).setVisibility(View.GONE);
        findViewById(R.id.et_number).setVisibility(View.VISIBLE);
    }

    public interface IOnSubmitListener {
        void submitData();
    }

    public interface IOnInputResultListener {
        void inputResult(String inputText);
    }

    private void initEvent() {
        // Each listener is handled on its own, with its own validation pass. When neither listener
        // is set, the tap does nothing, not even a toast, because the null test is evaluated
        // first.
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if ((mIOnSubmitListener != null && inputCheck())) {
                mIOnSubmitListener.submitData();
                dismiss();
            }
            if ((mIOnInputResultListener != null && inputCheck())) {
                mIOnInputResultListener.inputResult(inputText);
                dismiss();
            }
        });
    }

    /**
     * In number mode the text must be a mobile number, and inputText is set to it, so a result
     * listener receives the entered number. In text mode the text
     * must be non-empty and free of emoji, and must be an email address when isEmail is set.
     */
    private boolean inputCheck() {
        if (mIsNumber) {
            String numberText = ((XEditText) findViewById(R.id.et_number)).getTextEx();
            if (numberText.isEmpty()) {
                ShowToast.showShortToast("输入内容不能为空");
                return false;
            }
            if (!RegexUtils.isMobileExact(numberText)) {
                ShowToast.showShortToast("手机号码错误，请确认后输入");
                return false;
            }
            inputText = numberText;
        } else {
            inputText = ((XEditText) findViewById(R.id.et_content)).getTextEx();
            if (inputText.isEmpty()) {
                ShowToast.showShortToast("输入内容不能为空");
                return false;
            }
            if (CommonUtils.isEmoji(inputText)) {
                ShowToast.showShortCenterToast("不能输入特殊字符或表情");
                return false;
            }
            // The email test runs only after the empty and emoji checks pass. With isEmail set,
            // text such as abc is rejected.
            if (isEmail && !RegexUtils.isEmail(inputText)) {
                ShowToast.showShortCenterToast("请输入正确的邮箱地址");
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_keybord_input);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    /**
     * Registers the listener that receives the validated text; the IOnSubmitListener overload
     * receives no text.
     */
    public KeyboardInputDialog setOnSubmitListener(IOnInputResultListener mIOnInputResultListener) {
        this.mIOnInputResultListener = mIOnInputResultListener;
        return this;
    }

    public KeyboardInputDialog setOnSubmitListener(IOnSubmitListener mIOnSubmitListener) {
        this.mIOnSubmitListener = mIOnSubmitListener;
        return this;
    }

}
