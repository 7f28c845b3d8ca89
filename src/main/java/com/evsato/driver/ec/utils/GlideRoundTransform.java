package com.evsato.driver.ec.utils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide: the picture with rounded corners of the given radius in dp.
 */
public class GlideRoundTransform extends RoundedCorners {

    public GlideRoundTransform(int radiusDp) {
        super(Math.round(radiusDp * android.content.res.Resources.getSystem().getDisplayMetrics().density));
    }
}
