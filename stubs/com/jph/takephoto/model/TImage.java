// Stands in for TakePhoto's TImage: the image a TakePhoto delivered.
package com.jph.takephoto.model;

public class TImage {
    /**
     * Only the compressed path is kept in this stub; TakePhoto's TImage also holds the original
     * path and where the image came from.
     */
    private final String mCompressPath;

    public TImage(String compressPath) {
        mCompressPath = compressPath;
    }

    /** The compressed copy; null when compression was not enabled or failed. */
    public String getCompressPath() {
        return mCompressPath;
    }
}
