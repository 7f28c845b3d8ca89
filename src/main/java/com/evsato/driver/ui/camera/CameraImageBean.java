/*
 * Keeps one process-wide Uri of the file BaoCamera last prepared for a photo; it is null before
 * the first shot and overwritten by each new one.
 */
package com.evsato.driver.ui.camera;

import android.net.Uri;

/**
 * Where the last photo taken with BaoCamera was written.
 */
public final class CameraImageBean {

    private static final CameraImageBean INSTANCE = new CameraImageBean();
    private Uri mPath;

    public static CameraImageBean getInstance() {
        return INSTANCE;
    }

    public Uri getPath() {
        return mPath;
    }

    /**
     * Package-private, so only this package can set it.
     */
    void setPath(Uri path) {
        mPath = path;
    }
}
