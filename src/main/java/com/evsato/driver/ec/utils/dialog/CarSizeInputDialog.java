/*
 * Shows a popup at the bottom of the screen that collects vehicle length, width and height from
 * three text fields and passes one formatted string to a listener. The constructor opens the
 * keyboard on the length field, places the popup at the bottom and wires the OK view. On OK,
 * inputCheck reads all three fields and stops at the first empty one with a toast. The result is
 * passed on and the popup dismissed only when a listener is set and all fields are filled. Showing
 * and dismissing slide vertically over 350 ms.
 */
package com.evsato.driver.ec.utils.dialog;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.toast.ShowToast;

import razerdp.basepopup.BasePopupWindow;

public class CarSizeInputDialog extends BasePopupWindow {
    public CarSizeInputDialog(Context context) {
        super(context);
        // The keyboard opens automatically, with focus on the length field.
        setAutoShowInputMethod((AppCompatEditText) findViewById(R.id.et_length), true);
        setPopupGravity(Gravity.BOTTOM);
        initEvent();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_car_size_input);
    }

    private void initEvent() {
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The listener is checked first. With no listener set, the fields are not validated
            // and pressing OK does nothing.
            if (mIOnInputResultListener != null && inputCheck()) {
                mIOnInputResultListener.inputResult(resString);
                dismiss();
            }
        });
    }

    private String carLength;
    private String carWidth;
    private String carHeight;
    private String resString;

    private boolean inputCheck() {
        // The fields are read again on every press, so edits made after a failed check are picked
        // up.
        carLength = ((AppCompatEditText) findViewById(R.id.et_length)).getText().toString();
        carWidth = ((AppCompatEditText) findViewById(R.id.et_width)).getText().toString();
        carHeight = ((AppCompatEditText) findViewById(R.id.et_height)).getText().toString();

        if (carLength.isEmpty()) {
            ShowToast.showShortToast("请输入车辆长度");
            return false;
        }
        if (carWidth.isEmpty()) {
            ShowToast.showShortToast("请输入车辆宽度");
            return false;
        }
        if (carHeight.isEmpty()) {
            ShowToast.showShortToast("请输入车辆高度");
            return false;
        }

        // For example, 4.2, 1.8 and 1.9 give "长:4.2米  宽:1.8米  高:1.9米". The values are not checked
        // as numbers.
        resString = "长:" + carLength + "米  宽:" + carWidth + "米  高:" + carHeight + "米";
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from a full popup height below into place over 350 ms. Dismissal runs the
        // reverse.
        return this.getTranslateVerticalAnimation(1.0f, 0.0f, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return this.getTranslateVerticalAnimation(0.0f, 1.0f, 350);
    }

    public CarSizeInputDialog setOnInputResultListener(IOnInputResultListener onInputResultListener) {
        this.mIOnInputResultListener = onInputResultListener;
        return this;
    }

    private IOnInputResultListener mIOnInputResultListener;

    public interface IOnInputResultListener {
        void inputResult(String input);
    }
}
