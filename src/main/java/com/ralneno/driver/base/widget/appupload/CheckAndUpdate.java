/*
 * Runs an update check through AllenVersionChecker from one shared instance. Callers set the
 * activity, URL, params and, optionally, a result listener, then call startUpdate. startUpdate
 * POSTs the params and parses the JSON reply with Gson. When an update is flagged, it returns
 * UIData, so the library shows the custom version dialog built here and later the progress and
 * failure dialogs. Other outcomes reach OnCheckUpdateResult as text. The parsed reply is kept in
 * fields that the dialog builders read afterwards.
 */
package com.ralneno.driver.base.widget.appupload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.ralneno.driver.base.R;
import com.ralneno.driver.base.widget.loader.BaoLoader;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 检查更新.
 */
public class CheckAndUpdate {
    /**
     * These are compared with DataBean.getUpdate(); any other value means no update.
     */
    public static final int STATUS_UPDATE = 1; // 更新
    public static final int STATUS_MAST_UPDATE = 2; // 强制更新
    private LinkedHashMap<String, Object> mParams;
    private String mUrl;
    private Activity mActivity;
    private CheckVersionEntity checkVersionEntity;
    /**
     * This may be null, and then "latest version" and failure results are dropped.
     */
    private OnCheckUpdateResult mOnCheckUpdateResult;

    private CheckVersionEntity.DataBean updateVersion;

    public static CheckAndUpdate getInstance() {
        return Holder.INSTANCE;
    }

    public CheckAndUpdate setContext(Activity activity) {
        mActivity = activity;
        return this;
    }

    public CheckAndUpdate setUrl(String url) {
        mUrl = url;
        return this;
    }

    public CheckAndUpdate setParams(LinkedHashMap<String, Object> params) {
        mParams = params;
        return this;
    }

    public void startUpdate() {
        // Throws IllegalArgumentException before any request if setContext, setUrl or setParams
        // was never called.
        checkParams();
        HttpParams allenParams = new HttpParams();
        allenParams.putAll(mParams);
        File downloadDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so the code falls
        // back to a Download folder under the shared external storage root.
        String path = downloadDir != null
                ? downloadDir.getAbsolutePath()
                : Environment.getExternalStorageDirectory() + "/Download";
        // Configures the request (POST of the params to mUrl), then the download settings and the
        // three custom dialogs, and starts everything with executeMission on mActivity.
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestParams(allenParams).setRequestMethod(HttpRequestMethod.POST)
                .setRequestUrl(mUrl)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        Gson gson = new Gson();
                        checkVersionEntity = gson.fromJson(result, CheckVersionEntity.class);
                        // When data is null, null is returned and the listener is not called.
                        if (checkVersionEntity.getData() != null) {
                            updateVersion = checkVersionEntity.getData();
                            if (updateVersion.getUpdate() == STATUS_UPDATE || updateVersion.getUpdate() == STATUS_MAST_UPDATE) {
                                // stopLoading on BaoLoader is called only on this path.
                                BaoLoader.INSTANCE.stopLoading();
                                return crateUIData();
                            } else {
                                if (mOnCheckUpdateResult != null)
                                    mOnCheckUpdateResult.onUpdateResult("已是最新版本");
                            }
                        }
                        // Also reached after the "已是最新版本" callback, so no UIData is handed to the
                        // library when there is no update.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        if (mOnCheckUpdateResult != null)
                            mOnCheckUpdateResult.onUpdateResult("更新失败,请检查网络后再试");
                    }
                }).setForceRedownload(true)
                .setDownloadAPKPath(path)
                .setCustomVersionDialogListener(createCustomDialogTwo())
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                .executeMission(mActivity);
    }

    private boolean checkParams() {
        if (mActivity == null) throw new IllegalArgumentException("context can not be empty");
        if (mUrl == null) throw new IllegalArgumentException("url address can not be empty");
        if (mParams == null) throw new IllegalArgumentException("params can not be empty");
        return true;
    }

    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle(updateVersion.getVersion() + " 更新内容");
        uiData.setDownloadUrl(updateVersion.getUpdateUrl());
        uiData.setContent(updateVersion.getUpdateContent());
        return uiData;
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, uiData) -> {
            // The same BaseDialog is used throughout, so custom_dialog_two_layout must contain
            // tv_msg, mVersionCodeTv and the cancel image looked up below.
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(uiData.getContent());
            TextView mVersionCodeTv = baseDialog.findViewById(R.id.mVersionCodeTv);
            // This reads the fields saved by onRequestVersionSuccess, so this builder depends on
            // that callback having run first.
            mVersionCodeTv.setText(checkVersionEntity.getData().getVersion());
            baseDialog.setCanceledOnTouchOutside(true);
            AppCompatImageView closeImage = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            // Forcing depends on getIsForceUpdate being "1", not on update status
            // STATUS_MAST_UPDATE. Because setCanceledOnTouchOutside(true) also makes a Dialog
            // cancelable, setCancelable has to come after it for a forced update to stay open.
            if (updateVersion.getIsForceUpdate().equals("1")) {
                closeImage.setVisibility(View.GONE);
                baseDialog.setCancelable(false);
            } else {
                closeImage.setVisibility(View.VISIBLE);
                baseDialog.setCancelable(true);
            }
            return baseDialog;
        };
    }

    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {

            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // These views are looked up on the dialog from getCustomDownloadingDialog, so
                // custom_download_layout must contain tv_progress and pb.
                TextView tv = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // This uses mActivity rather than the dialog's context, so the activity set by
                // setContext is still needed while the download runs.
                tv.setText(mActivity.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * This has to be set before the request completes, because the callbacks read the field when
     * they fire.
     */
    public CheckAndUpdate setOnCheckUpdateResult(OnCheckUpdateResult onCheckUpdateResult) {
        mOnCheckUpdateResult = onCheckUpdateResult;
        return this;
    }

    public interface OnCheckUpdateResult {
        void onUpdateResult(String hasUpdate);
    }

    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return (context, versionBundle) -> new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
    }


    /**
     * The holder creates the instance on the first getInstance call. Its fields persist between
     * checks, so values from an earlier setup stay in place unless they are set again.
     */
    private static class Holder {
        private static final CheckAndUpdate INSTANCE = new CheckAndUpdate();
    }
}
