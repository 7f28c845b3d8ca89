/*
 * Picture file helpers. degreeImg bakes a photo's EXIF rotation into its pixels by rewriting the
 * file in place. getImagePathFromURI turns a file or content Uri into a filesystem path.
 */
package com.evsato.driver.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files: turned upright, and found from a content Uri.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Writes the photo upright (by its EXIF orientation) over the same file, and returns the file. */
    public static File degreeImg(Bitmap bitmap, String path) {
        File file = new File(path);
        int degree = 0;
        try {
            // Only the three plain rotations count; mirrored or missing orientations leave degree
            // at 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degree = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degree = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degree = 270; break;
                default: break;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is returned unchanged.
            return file;
        }
        if (degree == 0 || bitmap == null) return file;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Overwrites the photo at full JPEG quality, and the new file has no EXIF orientation. A
        // failed write is only logged, and the same file is still returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** The file path of an image's content Uri, or null. */
    public static String getImagePathFromURI(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources skips closing a null cursor; a null cursor and a result with no row
        // both end in null.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }
}
