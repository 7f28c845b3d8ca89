// Stands in for TakePhoto's TResult: what a TakePhoto hands to its TakeResultListener.
package com.jph.takephoto.model;

public class TResult {
    /**
     * This stub holds a single image; TakePhoto's TResult also gives every picked image through
     * getImages.
     */
    private final TImage mImage;

    public TResult(TImage image) {
        mImage = image;
    }

    public TImage getImage() {
        return mImage;
    }
}
