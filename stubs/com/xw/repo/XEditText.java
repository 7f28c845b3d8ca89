// Stands in for XEditText (not served): an AppCompatEditText whose getTextEx()/setTextEx() read and write its text as a String.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getTextEx() {
        // Returns the text as typed, whereas the library's getTextEx strips its separator
        // characters, which this stub never inserts.
        return getText() == null ? "" : getText().toString();
    }

    public String getTextTrimmed() {
        return getTextEx().trim();
    }

    public void setTextEx(CharSequence text) {
        setText(text);
    }
}
