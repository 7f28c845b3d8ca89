// Stands in for CheckVersionLib's RequestVersionListener.
package com.allenliu.versionchecklib.v2.callback;

import androidx.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/** Called on the main thread. */
public interface RequestVersionListener {

    /** result is the response body; the UIData returned is offered as an update, null offers none. */
    @Nullable
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
