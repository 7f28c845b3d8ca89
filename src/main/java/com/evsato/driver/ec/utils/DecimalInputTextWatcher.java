/*
 * Trims an EditText's text after each change so the digits before the dot and after it stay within
 * the limits given at construction; a leading dot gets a 0 put in front. Each edit to the Editable
 * calls this watcher again, so every branch makes one change and returns, and the next call checks
 * the result.
 */
package com.evsato.driver.ec.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most the given digits before and after the decimal point.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final int mIntegerDigits;
    private final int mDecimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        mEditText = editText;
        mIntegerDigits = integerDigits;
        mDecimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // ".5" becomes "0.5", and the call this insert triggers then checks the limits.
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        if (integer.length() > mIntegerDigits) {
            // With 3 integer digits, "12345.6" loses "45" and becomes "123.6".
            s.delete(mIntegerDigits, integer.length());
            return;
        }
        if (dot >= 0 && text.length() - dot - 1 > mDecimalDigits) {
            // With 2 decimal digits, "1.234" loses its last digit and becomes "1.23".
            s.delete(dot + 1 + mDecimalDigits, text.length());
        }
        // Keeps the cursor inside the shortened text.
        if (mEditText.getSelectionEnd() > s.length()) mEditText.setSelection(s.length());
    }
}
