/*
 * Crops a bitmap to its centred square, paints it as a circle and strokes a ring over its edge,
 * for Glide. The ring width and the colour resolved at construction make up the cache key, equals
 * and hashCode, so two instances with the same ring share cached results.
 */
package com.evsato.driver.ec.utils.head;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evsato.driver.app.Bao;

import java.security.MessageDigest;

/**
 * Glide: the picture cut to a circle with a ring of the given width (px) and colour resource.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleBorderTransform(float borderWidth, int borderColorRes) {
        mBorderWidth = borderWidth;
        // The resource is resolved once here into a colour int, and that int is what the cache key
        // and equals use.
        mBorderColor = ContextCompat.getColor(Bao.getApplicationContext(), borderColorRes);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // A 200×300 picture gives size 200, x 0 and y 50, which is the middle square.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is size by size; outWidth and outHeight are not used.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters beyond the square's edges, which the circle never reaches.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // The radius is r minus half the border because a stroke is centred on its path. With size
        // 200 and a 4 px ring the radius is 98, so the ring spans 96 to 100 and ends at the
        // bitmap's edge while covering the picture's rim.
        canvas.drawCircle(r, r, r - mBorderWidth / 2f, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(mBorderWidth);
        border.setColor(mBorderColor);
        canvas.drawCircle(r, r, r - mBorderWidth / 2f, border);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideCircleBorderTransform" + mBorderWidth + mBorderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleBorderTransform && ((GlideCircleBorderTransform) o).mBorderWidth == mBorderWidth
                && ((GlideCircleBorderTransform) o).mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return ("GlideCircleBorderTransform" + mBorderWidth + mBorderColor).hashCode();
    }
}
