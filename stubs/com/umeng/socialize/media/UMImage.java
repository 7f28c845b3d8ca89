// Stand-in for Umeng share's image (UMImage): the thumbnail of a shared page; the system share sheet sends text only.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * Both constructors ignore their arguments, whereas Umeng's UMImage keeps the resource or URL
     * so the image can be sent.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
