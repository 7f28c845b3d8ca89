/*
 * Starts photo capture or gallery picking from a fragment, and the result comes back to that
 * fragment's onActivityResult under REQUEST_TAKE_PHOTO, REQUEST_PICK_PHOTO or
 * PictureConfig.CHOOSE_REQUEST. For a camera shot the target file is created first and its Uri
 * stored in CameraImageBean, so the result handler can find where the photo was written.
 */
package com.evsato.driver.ui.camera;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evsato.driver.app.Bao;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Photos for a screen: taken with the camera (result code 4, the file in CameraImageBean), chosen from
 * the gallery (5), or several picked with PictureSelector (PictureConfig.CHOOSE_REQUEST).
 */
public final class BaoCamera {

    public static final int REQUEST_TAKE_PHOTO = 4;
    public static final int REQUEST_PICK_PHOTO = 5;
    private static final int MAX_PICTURES = 50;

    private BaoCamera() {
    }

    /** An empty file for a photo, in the app's cache. */
    public static File createCropFile() {
        // Prefers the external cache and falls back to the internal cache when the external one is
        // unavailable; both belong to the app.
        File dir = new File(Bao.getApplicationContext().getExternalCacheDir() != null
                ? Bao.getApplicationContext().getExternalCacheDir() : Bao.getApplicationContext().getCacheDir(), "camera");
        dir.mkdirs();
        // Each photo gets its own file in the camera subfolder, named by the time of the call.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // A failure is only printed; the File is returned whether or not it was created.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void start(Fragment fragment) {
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(new String[]{"拍照", "从相册选择", "取消"}, (dialog, which) -> {
                    // Index 0 takes a photo, 1 opens the gallery, and the third item only closes
                    // the dialog.
                    if (which == 0) takePhoto(fragment);
                    else if (which == 1) fragment.startActivityForResult(
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                })
                .show();
    }

    private static void takePhoto(Fragment fragment) {
        File file = createCropFile();
        // Stored before launching so the handler for REQUEST_TAKE_PHOTO finds the path. The stored
        // value is a file Uri, while the camera receives the Uri from UriUtils.file2Uri.
        CameraImageBean.getInstance().setPath(Uri.fromFile(file));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public static void startMore(Fragment fragment, List<LocalMedia> selected) {
        // Allows up to 50 images, compressed, and shows the images in selected as already picked.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_PICTURES)
                .isCompress(true)
                .selectionData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
