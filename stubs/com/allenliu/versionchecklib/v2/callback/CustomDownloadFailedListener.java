// Stands in for CheckVersionLib's CustomDownloadFailedListener.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * The dialog shown when the download fails. Its view R.id.versionchecklib_failed_dialog_retry
 * downloads again and R.id.versionchecklib_failed_dialog_cancel closes it.
 */
public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
