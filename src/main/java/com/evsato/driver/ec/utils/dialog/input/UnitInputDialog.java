/*
 * A bottom popup for one decimal value. The constructor sets a numeric decimal keyboard and
 * attaches DecimalInputTextWatcher to the field. OK copies the field into inputText and rejects it
 * with a toast only when it is empty; otherwise it passes the string to the listener and closes
 * the popup.
 */
package com.evsato.driver.ec.utils.dialog.input;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.DecimalInputTextWatcher;
import com.evsato.driver.ec.utils.toast.ShowToast;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义 货重/立方 输入框dialog
 */

public class UnitInputDialog extends BasePopupWindow {

    private IOnInputResultListener mIOnInputResultListener;
    private String inputText;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_unit_input);
    }

    public UnitInputDialog(Context context) {
        super(context);
        // The field is looked up right after super(context), so the content layout must exist by
        // then.
        AppCompatEditText contentEditText = (AppCompatEditText) findViewById(R.id.et_content);
        setAutoShowInputMethod(contentEditText, true);
        // Limits the soft keyboard to digits and a decimal point; the listener still receives the
        // value as a string.
        contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        contentEditText.addTextChangedListener(new DecimalInputTextWatcher(contentEditText, 3, 3));
        setPopupGravity(Gravity.BOTTOM);
        initEvent();
    }

    public UnitInputDialog setTitle(String title) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public UnitInputDialog setHindInfo(String hindInfo) {
        ((XEditText) findViewById(R.id.et_content)).setHint(hindInfo);
        return this;
    }

    public interface IOnInputResultListener {
        void inputResult(String inputText);
    }

    private void initEvent() {
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            // Without a listener the tap does nothing, because inputCheck is skipped.
            if (mIOnInputResultListener != null && inputCheck()) {
                mIOnInputResultListener.inputResult(inputText);
                dismiss();
            }
        });
    }

    private boolean inputCheck() {
        inputText = ((AppCompatEditText) findViewById(R.id.et_content)).getText().toString();
        if (inputText.isEmpty()) {
            ShowToast.showShortToast("输入内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public UnitInputDialog setOnInputResultLisrener(IOnInputResultListener Listener) {
        this.mIOnInputResultListener = Listener;
        return this;
    }
}
