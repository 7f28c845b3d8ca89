// Stands in for TakePhoto's CompressConfig: how far a TakePhoto shrinks its images.
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private final int mMaxPixel;
    private final int mMaxSize;

    private CompressConfig(int maxPixel, int maxSize) {
        mMaxPixel = maxPixel;
        mMaxSize = maxSize;
    }

    /** At most 1200 pixels on the long side and 100 KB of JPEG. */
    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig(1200, 100 * 1024);
    }

    public int getMaxPixel() {
        return mMaxPixel;
    }

    public int getMaxSize() {
        return mMaxSize;
    }
}
