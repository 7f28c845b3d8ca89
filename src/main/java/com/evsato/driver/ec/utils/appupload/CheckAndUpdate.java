/*
 * Runs an app version check through AllenVersionChecker: a shared instance is configured with an
 * activity, a request URL and POST parameters through chained setters, and startUpdate then posts
 * the request, parses the JSON reply with Gson and either returns dialog data to the library or
 * reports a message through OnCheckUpdateResult. The library then shows the custom version,
 * downloading and download-failed dialogs built here and saves the APK under
 * CommonApi.BASE_APP_UPDATE. Because the instance is shared, settings from one caller stay in
 * place for the next until they are overwritten. setContext, setUrl and setParams must all be
 * called before startUpdate.
 */
package com.evsato.driver.ec.utils.appupload;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.ralneno.driver.base.widget.appupload.CheckVersionEntity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonApi;
import com.ralneno.driver.base.widget.appupload.BaseDialog;

import java.util.LinkedHashMap;

public class CheckAndUpdate {

    /**
     * Codes read from the server's update field. Any other value is treated as already up to date.
     */
    public static final int STATUS_UPDATE = 1;//1正常更新状态
    public static final int STATUS_MAST_UPDATE = 2;//2强制更新状态

    /**
     * Optional. When it is null, the up-to-date and failure messages are dropped without notice.
     */
    private OnCheckUpdateResult mOnCheckUpdateResult;

    /**
     * Copied into HttpParams with putAll on every startUpdate call, so it must be set and non-null
     * by then.
     */
    private LinkedHashMap<String, Object> mParams;

    public CheckAndUpdate setContext(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public CheckAndUpdate setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public CheckAndUpdate setParams(LinkedHashMap<String, Object> params) {
        this.mParams = params;
        return this;
    }


    /**
     * Lazy holder: INSTANCE is created the first time getInstance touches Holder, and class
     * initialization makes that happen only once, even across threads.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final CheckAndUpdate INSTANCE = new CheckAndUpdate();
    }

    public static CheckAndUpdate getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * The singleton keeps this after setContext. The downloading dialog also reads it to format
     * the progress text.
     */
    private Activity mActivity;
    private String mUrl;

    //网络请求返回实体
    private CheckVersionEntity checkVersionEntity;

    //需要更新的版本实体
    private CheckVersionEntity.DataBean updateVersion;


    /**
     * checkParams runs first, so a missing activity, URL or params throws IllegalArgumentException
     * before any request is built.
     */
    public void startUpdate() {

        checkParams();
        HttpParams httpParams = new HttpParams();
        httpParams.putAll(mParams);
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestParams(httpParams)
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestUrl(mUrl)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // Each reply replaces the entity kept from the previous check.
                        checkVersionEntity = new Gson().fromJson(result, CheckVersionEntity.class);
                        KLog.e(checkVersionEntity);

                        // When the reply has no data, no callback fires and null is returned, so
                        // no dialog is shown.
                        if (checkVersionEntity.getData() != null) {
                            updateVersion = checkVersionEntity.getData();
                            //根据状态码判断是否更新
                            if (updateVersion.getUpdate() == STATUS_UPDATE || updateVersion.getUpdate() == STATUS_MAST_UPDATE) {

                                return crateUIData();

                            } else {
                                if (mOnCheckUpdateResult != null) {
                                    mOnCheckUpdateResult.onUpdateResult("已是最新版本");
                                }
                            }
                        }

                        // Reached for up-to-date replies and replies with no data, so no download
                        // URL or dialog text is supplied.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        if (mOnCheckUpdateResult != null) {
                            mOnCheckUpdateResult.onUpdateResult("更新失败,请检查网络后再试");
                        }

                    }
                })
                .setForceRedownload(true)
                .setDownloadAPKPath(CommonApi.BASE_APP_UPDATE)
                .setCustomVersionDialogListener(createCustomDialogTwo())
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                .executeMission(mActivity);


    }

    private boolean checkParams() {
        if (mActivity == null) {
            throw new IllegalArgumentException("context can not be empty");
        }
        if (mUrl == null) {
            throw new IllegalArgumentException("url address can not be empty");
        }
        if (mParams == null) {
            throw new IllegalArgumentException("params can not be empty");
        }

        return true;
    }

    /**
     * Reads updateVersion, which onRequestVersionSuccess sets just before calling this. The title
     * wraps the version, so version 2.1.0 gives a title containing " 2.1.0 ".
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("示例货运 " + updateVersion.getVersion() + " 版");
        uiData.setDownloadUrl(updateVersion.getUpdateUrl());
        uiData.setContent(updateVersion.getUpdateContent());
        return uiData;
    }


    /**
     * Fills tv_msg with the content and tv_title with the title that crateUIData set. A touch
     * outside the dialog cancels it.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);

            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            TextView tvTitle = baseDialog.findViewById(R.id.tv_title);
            tvTitle.setText(versionBundle.getTitle());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * The dialog is created once. updateUI then writes each progress value into the pb bar and
     * into the tv_progress text, formatted with the library's progress string through mActivity.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                tvProgress.setText(mActivity.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * A failed download shows a fixed layout, and no text is set here.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return (context, versionBundle) -> new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);

    }

    /**
     * Receives status text only in the up-to-date and failure cases. The update paths report
     * through the dialogs instead.
     */
    public interface OnCheckUpdateResult {
        void onUpdateResult(String msg);
    }

    public CheckAndUpdate setOnCheckUpdateResult(OnCheckUpdateResult onCheckUpdateResult) {
        this.mOnCheckUpdateResult = onCheckUpdateResult;
        return this;
    }
}
