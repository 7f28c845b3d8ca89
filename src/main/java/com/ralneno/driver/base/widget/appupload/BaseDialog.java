/*
 * A Dialog that inflates the given layout as soon as it is constructed and, by default, is not
 * dismissed by touches outside it.
 */
package com.ralneno.driver.base.widget.appupload;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
    private int res;
    public BaseDialog(@NonNull Context context, int themeResId, int res) {
        super(context, themeResId);
        this.res = res;
        setContentView(res);
        setCanceledOnTouchOutside(false);
    }
}
