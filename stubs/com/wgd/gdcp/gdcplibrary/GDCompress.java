// Stands in for GDCompress (not served): the image scaled to at most 1280 px a side and written as JPEG (quality 80)
// to the output path, off the main thread; the listener hears on the main thread.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

public class GDCompress {
    private static final int MAX_SIDE = 1280;

    public GDCompress(Context context, String srcPath, String outPath, GDCompressImageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                compress(srcPath, outPath);
                main.post(() -> listener.OnSuccess(outPath));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.OnError(-1, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static void compress(String srcPath, String outPath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) throw new IOException("not an image: " + srcPath);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
