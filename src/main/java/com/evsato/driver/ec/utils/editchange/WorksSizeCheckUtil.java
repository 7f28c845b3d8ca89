/*
 * Enables a button only while every registered EditText holds at least three characters, and
 * reports the same result through one static IEditTextChangeListener. textChangeListener attaches
 * a TextWatcher to each field, and on every change the watcher rechecks all fields. The static
 * listener must be set before typing starts, because with none set the watcher returns early and
 * leaves the button unchanged.
 */
package com.evsato.driver.ec.utils.editchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class WorksSizeCheckUtil {
    /**
     * Shared by every textChangeListener instance, so setting it replaces the callback for all
     * forms that use this class.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener listener) {
        mChangeListener = listener;
    }

    public static void removeTextChangeListener() {
        if (mChangeListener != null) {
            mChangeListener = null;
        }
    }

    public static class textChangeListener {
        private EditText[] editTexts;
        private TextView button;

        public textChangeListener(TextView button) {
            this.button = button;
        }

        /**
         * Call once with all the fields; checkAllEdit reads this array on each change.
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            initEditListener();
            return this;
        }

        private void initEditListener() {

            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());
            }
        }

        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // Example: with fields holding "ab" and "abcd", the first fails here, so the
                // button is disabled and false is reported.
                if (editText.getText().length() < 3) {
                    return false;
                }
            }
            return true;
        }

        private class textChange implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mChangeListener == null) {
                    return;
                }
                if (checkAllEdit()) {
                    mChangeListener.textChange(true);
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                    mChangeListener.textChange(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }
}
