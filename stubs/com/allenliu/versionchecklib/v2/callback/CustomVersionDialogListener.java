// Stands in for CheckVersionLib's CustomVersionDialogListener.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * The dialog that offers the update. Its view R.id.versionchecklib_version_dialog_commit starts the
 * download and R.id.versionchecklib_version_dialog_cancel closes it.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
