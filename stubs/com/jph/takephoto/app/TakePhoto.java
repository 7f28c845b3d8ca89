// Stands in for TakePhoto's TakePhoto interface.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

/** Takes a photo with the camera or picks one from the gallery; the activity hands on its results. */
public interface TakePhoto {

    /** From the activity's onCreate: restores a capture that was going on when the activity was killed. */
    void onCreate(Bundle savedInstanceState);

    /** From the activity's onSaveInstanceState: keeps a capture that is going on. */
    void onSaveInstanceState(Bundle outState);

    /** From the activity's onActivityResult; results of other requests are left alone. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The camera writes the photo to outPutUri (a file Uri, or a content Uri that is copied to a file). */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    /** Compresses the images from now on; nothing is shown meanwhile, as compressing runs at once on the result. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
