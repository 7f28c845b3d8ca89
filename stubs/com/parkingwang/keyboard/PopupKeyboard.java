// Stands in for the parkingwang vehicle keyboard's PopupKeyboard: a plate keyboard shown over the bottom of the activity.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.keyboard.view.InputView;

/**
 * Province abbreviations for the first field, letters for the second, letters and digits after that
 * ("挂" too in the 7th field, for trailers); a delete key and an OK key below.
 */
public class PopupKeyboard {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    private static final int KEYS_PER_ROW = 10;

    private final Context mContext;
    private final KeyboardInputController mController = new KeyboardInputController();
    private final KeyboardEngine mEngine = new KeyboardEngine();
    private LinearLayout mKeyboardView;
    private InputView mInputView;

    public PopupKeyboard(Context context) {
        mContext = context;
    }

    public KeyboardInputController getController() {
        return mController;
    }

    public KeyboardEngine getKeyboardEngine() {
        return mEngine;
    }

    /** A click on a field of the input view shows the keyboard over the bottom of the activity. */
    public void attach(InputView inputView, Activity activity) {
        mInputView = inputView;
        mController.bind(inputView);
        inputView.setOnFieldClickListener(() -> show(activity.findViewById(android.R.id.content)));
    }

    /** The same, over the bottom of a dialog. */
    public void attach(InputView inputView, Dialog dialog) {
        mInputView = inputView;
        mController.bind(inputView);
        inputView.setOnFieldClickListener(() -> show(dialog.findViewById(android.R.id.content)));
    }

    /**
     * Neither this window nor the activity given to the next overload is used. This stub removes
     * the keyboard from whatever view holds it, whereas the library hides the keyboard shown in
     * the given window or activity.
     */
    public void dismiss(Window window) {
        dismiss((Activity) null);
    }

    public void dismiss(Activity activity) {
        if (mKeyboardView != null && mKeyboardView.getParent() != null) {
            ((ViewGroup) mKeyboardView.getParent()).removeView(mKeyboardView);
        }
    }

    private void show(FrameLayout content) {
        if (mKeyboardView == null) {
            mKeyboardView = new LinearLayout(mContext);
            mKeyboardView.setOrientation(LinearLayout.VERTICAL);
            mKeyboardView.setBackgroundColor(0xFFD1D5DB);
            mKeyboardView.setPadding(dp(3), dp(3), dp(3), dp(3));
            mKeyboardView.setClickable(true);
        }
        showKeys();
        if (mKeyboardView.getParent() == null) {
            content.addView(mKeyboardView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Lays out the keys that fit the selected field. */
    private void showKeys() {
        mKeyboardView.removeAllViews();
        int field = mInputView.getSelectedIndex();
        String keys = field == 0 ? PROVINCES : field == 1 ? LETTERS : field == 6 ? DIGITS + LETTERS + "挂" : DIGITS + LETTERS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length(); i++) {
            if (i % KEYS_PER_ROW == 0) row = addRow();
            String key = String.valueOf(keys.charAt(i));
            addKey(row, key, 1, Color.WHITE, 0xFF333333, v -> {
                mController.onKey(key);
                if (mKeyboardView.getParent() != null) showKeys();
            });
        }
        row = addRow();
        addKey(row, "删除", mEngine.hideOKKey ? KEYS_PER_ROW : 5, 0xFFADB3BC, 0xFF333333, v -> {
            mController.onDelete();
            showKeys();
        });
        if (!mEngine.hideOKKey) addKey(row, "确定", 5, 0xFF2D6BFF, Color.WHITE, v -> mController.onConfirm());
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setWeightSum(KEYS_PER_ROW);
        mKeyboardView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));
        return row;
    }

    private void addKey(LinearLayout row, String text, float weight, int color, int textColor, View.OnClickListener onClick) {
        TextView key = new TextView(mContext);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(17);
        key.setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        key.setBackground(background);
        key.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(dp(2), dp(3), dp(2), dp(3));
        row.addView(key, params);
    }

    private int dp(float value) {
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }
}
