// Stands in for TakePhoto's TakePhotoImpl: the system camera and picker, the result copied and compressed to files.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x3D01;
    private static final int REQUEST_GALLERY = 0x3D02;
    private static final String STATE_CAPTURE_URI = "takephoto.captureUri";
    private static final String STATE_COMPRESS = "takephoto.compress";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mCaptureUri;
    private CompressConfig mCompressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            mCompressConfig = (CompressConfig) savedInstanceState.getSerializable(STATE_COMPRESS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_CAPTURE_URI, mCaptureUri);
        outState.putSerializable(STATE_COMPRESS, mCompressConfig);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mCaptureUri = outPutUri;
        Uri target = outPutUri;
        if (ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())) {
            // A file Uri may not leave the app (Android 7+): the camera gets a content Uri for the same file,
            // which utilcode's FileProvider gives only for a file that exists.
            File file = new File(outPutUri.getPath());
            target = FileUtils.createOrExistsFile(file) ? UriUtils.file2Uri(file) : null;
        }
        if (target == null) {
            mListener.takeFail(new TResult(new TImage(null)), "无法保存照片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE, "没有可用的相机");
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY, "没有可用的相册");
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub; the library shows a progress dialog while it
        // compresses when this is true.
        mCompressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? mCaptureUri : data != null ? data.getData() : null;
        File original = uri != null ? toFile(uri) : null;
        if (original == null || original.length() == 0) {
            mListener.takeFail(new TResult(new TImage(null)), "没有得到图片");
            return;
        }
        if (mCompressConfig == null) {
            // Without a compress config, this stub's result carries no image path; the library's
            // result holds the path of the original image.
            mListener.takeSuccess(new TResult(new TImage(null)));
            return;
        }
        String compressed = compress(original);
        if (compressed == null) {
            mListener.takeFail(new TResult(new TImage(null)), "图片压缩失败");
        } else {
            mListener.takeSuccess(new TResult(new TImage(compressed)));
        }
    }

    private void start(Intent intent, int requestCode, String failure) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(new TResult(new TImage(null)), failure);
        }
    }

    /** The file behind a file Uri; a content Uri is copied into the cache first. */
    private File toFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath());
        File copy = new File(mActivity.getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            return in != null && FileIOUtils.writeFileFromIS(copy, in) ? copy : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A JPEG no larger than the config allows, upright, in the cache; null if the image can't be read. */
    private String compress(File original) {
        int maxPixel = mCompressConfig.getMaxPixel();
        // Decoded at the smallest power-of-two reduction that still keeps maxPixel, then scaled down to it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= maxPixel) options.inSampleSize *= 2;
        Bitmap bitmap = longSide > 0 ? BitmapFactory.decodeFile(original.getPath(), options) : null;
        if (bitmap == null) return null;
        float scale = Math.min(1f, (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) bitmap = ImageUtils.compressByScale(bitmap, scale, scale, true);
        int degree = ImageUtils.getRotateDegree(original.getPath());
        if (degree > 0) {
            bitmap = ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, true);
        }
        byte[] jpeg = ImageUtils.compressByQuality(bitmap, (long) mCompressConfig.getMaxSize(), true);
        File out = new File(mActivity.getCacheDir(), "takephoto/compress_" + System.currentTimeMillis() + ".jpg");
        return jpeg != null && FileIOUtils.writeFileFromBytesByStream(out, jpeg) ? out.getPath() : null;
    }
}
