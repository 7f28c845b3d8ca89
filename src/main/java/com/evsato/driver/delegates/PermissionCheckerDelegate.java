/*
 * Wraps camera, location and storage actions in runtime permission checks, and passes results from
 * image-picking screens back through callbacks. The public check methods hand off to the
 * dispatcher. The dispatcher either runs the annotated method at once, shows the rationale dialog,
 * or asks the system. The system's answer comes back through onRequestPermissionsResult, which
 * must forward to the dispatcher so the waiting action can run. onActivityResult acts only on
 * RESULT_OK results and, by request code, hands a cropped Uri, a list of picked media, or a
 * rotated and compressed file path to a callback looked up by type in CallbackManager; it does
 * nothing when no callback is registered.
 */
package com.evsato.driver.delegates;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wgd.gdcp.gdcplibrary.GDCompress;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListener;
import com.yalantis.ucrop.UCrop;
import com.evsato.driver.ui.camera.BaoCamera;
import com.evsato.driver.ui.camera.CameraImageBean;
import com.evsato.driver.util.CommonUtils;
import com.evsato.driver.util.callback.CallbackManager;
import com.evsato.driver.util.callback.CallbackType;
import com.evsato.driver.util.callback.IGlobalCallback;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Abstract, so concrete screens extend it. The dispatcher calls the annotated methods below
 * directly from the same package, so they must stay non-private.
 */
@RuntimePermissions
public abstract class PermissionCheckerDelegate extends BaseDelegate {

    /**
     * 扫码
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startScan(BaseDelegate delegate) {
    }

    /**
     * Goes through the dispatcher so that startScan runs only while CAMERA is held. If the system
     * has to be asked, the delegate argument is kept until the answer arrives.
     */
    public void startScanWithCheck(BaseDelegate delegate) {
        PermissionCheckerDelegatePermissionsDispatcher.startScanWithPermissionCheck(this, delegate);

    }

    /**
     * 拍照
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {
        // Reached only once CAMERA is granted, either right away or after the permission result
        // comes back.
        BaoCamera.start(this);
    }

    public void startCameraWithCheck() {
        PermissionCheckerDelegatePermissionsDispatcher.startCameraWithPermissionCheck(this);

    }

    /**
     * Used by both the camera flow and the scan flow whenever a rationale should be shown for
     * CAMERA. The request object decides whether to ask again or give up.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void onCameraRationale(PermissionRequest request) {
        showRationaleDialog(request, "需要拍照权限");
    }

    /**
     * Called when CAMERA is refused but can still be asked for later. It is also called from the
     * request's cancel() when the user declines the rationale dialog.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        Toast.makeText(getContext(), "不允许拍照", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Chosen when, after a refusal, the system no longer wants a rationale shown, which means
     * further requests will not show the prompt.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNever() {
        Toast.makeText(getContext(), "永久拒绝权限", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * With no context nothing is shown, so neither proceed() nor cancel() runs and the waiting
     * action just stops. Because the dialog cannot be cancelled, the user must press a button, so
     * one of proceed() or cancel() is always called.
     */
    private void showRationaleDialog(PermissionRequest request, String mess) {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setPositiveButton("同意使用", (dialog, which) -> request.proceed())
                    .setNegativeButton("拒绝使用", (dialog, which) -> request.cancel())
                    .setCancelable(false)
                    .setMessage("权限管理")
                    .show();
        }

    }

    /**
     * 位置权限说明
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION})
    public void showLocationPerMission(PermissionRequest request){
        showRationaleDialog(request,"此功能需要定位权限才能正常使用,请同意");
    }

    /**
     * The body is empty, so getLocationPermission only triggers the check and prompt and reports
     * no outcome to its caller.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION})
    void extentsLocationPermission(){
    }

    public void getLocationPermission(){
        PermissionCheckerDelegatePermissionsDispatcher.extentsLocationPermissionWithPermissionCheck(this);
    }


    /**
     * 读写文件权限
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showWriteExternalPerMission(PermissionRequest request){
        showRationaleDialog(request,"设置头像需要文件读写功能才能正常使用,请同意");
    }

    /**
     * Like the location method, this only marks that storage permission is held; calling
     * getWriteExternalPermission returns nothing to the caller.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void extentsWriteExternalPermission(){
    }

    public void getWriteExternalPermission(){
        PermissionCheckerDelegatePermissionsDispatcher.extentsWriteExternalPermissionWithPermissionCheck(this);
    }


    /**
     * 权限回调的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // super runs first so the base class still sees the result. The dispatcher then matches
        // request codes 0 to 3 and ignores all others.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCheckerDelegatePermissionsDispatcher.onRequestPermissionsResult(this,
                requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped here, even ones whose request code the switch
        // below would match.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP://裁剪返回
                    final Uri resultUri = UCrop.getOutput(data);

                    // ON_CROP is shared by this case and the two single-image cases below, so its
                    // holder receives a Uri here but a String path from those cases.
                    IGlobalCallback iCreature = CallbackManager.getInstance().getCallback(CallbackType.ON_CROP);
                    if (iCreature != null) {
                        iCreature.executeCallback(resultUri);
                    }

                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(getContext(), "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
                case PictureConfig.CHOOSE_REQUEST://相册多选图片
                    // The picked media list is read from the returned intent and passed to
                    // SEL_MORE_IMG unchanged.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    IGlobalCallback iSelMore = CallbackManager.getInstance().getCallback(CallbackType.SEL_MORE_IMG);
                    if (iSelMore != null) {
                        iSelMore.executeCallback(images);
                    }
                    break;
                case 4://单张拍照
                    // Request code 4 does not read the intent. The file path comes from the
                    // CameraImageBean singleton, and if that holds no path nothing is delivered.
                    Uri pathFrom = CameraImageBean.getInstance().getPath();

                    if (getContext() != null && pathFrom != null) {
                        //压缩图片
                        final IGlobalCallback iGlobalCallback = CallbackManager.getInstance()
                                .getCallback(CallbackType.ON_CROP);
                        if (getContext() != null) {
                            // The bitmap and its path go to CommonUtils.degreeImg. The absolute
                            // path of the file it returns is then used as both source and target,
                            // so compression overwrites that file.
                            final String compressPath = CommonUtils.degreeImg(
                                    BitmapFactory.decodeFile(pathFrom.getPath()), pathFrom.getPath())
                                    .getAbsolutePath();
                            if (iGlobalCallback != null) {

                                // Compression starts only when a callback exists. On success the
                                // callback gets the path the compressor reports.
                                new GDCompress(getContext(),
                                        compressPath, compressPath, new GDCompressImageListener() {
                                    @Override
                                    public void OnSuccess(String path) {
                                        iGlobalCallback.executeCallback(path);
                                    }

                                    @Override
                                    public void OnError(int code, String message) {

                                    }
                                });
                            }
                        }

                    }

                    break;
                case 5://单张从相册选取
                    if (data != null) {
                        // For request code 5 the picked image arrives as a Uri in the intent's
                        // data.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        String pathFormImage = null;

                        if (getActivity() != null && getActivity().getContentResolver() != null
                                && selectedImage != null) {
                            // Queries the MediaStore DATA column to turn the content Uri into a
                            // file path.
                            Cursor cursor = getActivity().getContentResolver()
                                    .query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null) {
                                int columnIndex = cursor.getColumnIndex(
                                        filePathColumn[0]);
                                // The path stays null when the cursor has no first row or lacks
                                // the column, for example when moveToFirst returns false.
                                pathFormImage = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                                cursor.close();
                                //查询不到路径时从URI另行解析
                                if (pathFormImage == null) {
                                    pathFormImage = CommonUtils.getImagePathFromURI(_mActivity,
                                            selectedImage);
                                }

                                //压缩图片
                                final IGlobalCallback iGlobalCallback = CallbackManager.getInstance()
                                        .getCallback(CallbackType.ON_CROP);
                                // Same rotate-then-compress-in-place step as the camera case,
                                // using the resolved path.
                                final String compressPath = CommonUtils.degreeImg(
                                        BitmapFactory.decodeFile(pathFormImage), pathFormImage)
                                        .getAbsolutePath();
                                if (iGlobalCallback != null) {

                                    new GDCompress(getContext(),
                                            compressPath,compressPath, new GDCompressImageListener() {
                                        @Override
                                        public void OnSuccess(String path) {
                                            iGlobalCallback.executeCallback(path);
                                        }

                                        @Override
                                        public void OnError(int code, String message) {

                                        }
                                    });
                                }
                            }

                        }
                    }
                    break;
            }
        }
    }
}
