// Stands in for CheckVersionLib's CustomDownloadingDialogListener.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** The dialog shown while the APK downloads; cancelling it stops the download. */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    /** progress is in percent. */
    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
