// Stands in for CheckVersionLib's DownloadBuilder: asks for the version with OkHttp, offers the update, downloads and installs the APK.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.AppUtils;
import com.ralneno.driver.base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** All listeners are called, and all dialogs shown, on the main thread. */
public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final RequestVersionBuilder mRequest;
    private final RequestVersionListener mRequestListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mForceRedownload;
    private String mDownloadAPKPath;
    private CustomVersionDialogListener mVersionDialogListener;
    private CustomDownloadingDialogListener mDownloadingDialogListener;
    private CustomDownloadFailedListener mDownloadFailedListener;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        mRequest = request;
        mRequestListener = listener;
    }

    /** false: an APK already downloaded from the same address is installed without downloading again. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        mForceRedownload = forceRedownload;
        return this;
    }

    /** The folder the APK is saved in. */
    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        mDownloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        mDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        mDownloadFailedListener = listener;
        return this;
    }

    /** Sends the version request; an update that the listener offers is shown in the version dialog. */
    public void executeMission(Context context) {
        Request request;
        try {
            request = versionRequest();
        } catch (IllegalArgumentException e) {
            mRequestListener.onRequestVersionFailure(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> mRequestListener.onRequestVersionFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String result = body != null ? body.string() : "";
                    if (!response.isSuccessful()) {
                        mMain.post(() -> mRequestListener.onRequestVersionFailure("HTTP " + response.code()));
                        return;
                    }
                    mMain.post(() -> {
                        UIData uiData = mRequestListener.onRequestVersionSuccess(DownloadBuilder.this, result);
                        if (uiData != null) showVersionDialog(context, uiData);
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private Request versionRequest() {
        if (mRequest.method == HttpRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : mRequest.params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return new Request.Builder().url(mRequest.url).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(mRequest.url).newBuilder();
        for (Map.Entry<String, Object> param : mRequest.params.entrySet()) {
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(url.build()).build();
    }

    private void showVersionDialog(Context context, UIData uiData) {
        // The version dialog always comes from the custom listener in this stub, unlike
        // CheckVersionLib, which falls back to its own built-in dialog when no custom one is set.
        Dialog dialog = mVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context, uiData);
            });
        }
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /** Downloads uiData's APK into the APK folder with progress in the downloading dialog, then installs it. */
    private void download(Context context, UIData uiData) {
        String name = uiData.getDownloadUrl() != null ? Uri.parse(uiData.getDownloadUrl()).getLastPathSegment() : null;
        File apk = new File(mDownloadAPKPath, name != null && name.endsWith(".apk") ? name : "update.apk");
        if (!mForceRedownload && apk.isFile()) {
            AppUtils.installApp(apk);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(uiData.getDownloadUrl()).build();
        } catch (RuntimeException e) {
            showFailed(context, uiData);
            return;
        }
        Dialog dialog = mDownloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        mDownloadingDialogListener.updateUI(dialog, 0, uiData);
        Call call = CLIENT.newCall(request);
        dialog.setOnCancelListener(d -> call.cancel());
        dialog.show();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> {
                    dialog.dismiss();
                    if (!call.isCanceled()) showFailed(context, uiData);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(apk.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File folder = apk.getParentFile();
                    if (folder != null && !folder.isDirectory() && !folder.mkdirs()) throw new IOException("no folder " + folder);
                    long total = body.contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                mMain.post(() -> mDownloadingDialogListener.updateUI(dialog, progress, uiData));
                            }
                        }
                    }
                    if (apk.exists() && !apk.delete() || !part.renameTo(apk)) throw new IOException("cannot write " + apk);
                    mMain.post(() -> {
                        dialog.dismiss();
                        AppUtils.installApp(apk);
                    });
                } catch (IOException e) {
                    part.delete();
                    onFailure(call, e);
                }
            }
        });
    }

    private void showFailed(Context context, UIData uiData) {
        Dialog dialog = mDownloadFailedListener.getCustomDownloadFailed(context, uiData);
        View retry = dialog.findViewById(R.id.versionchecklib_failed_dialog_retry);
        View cancel = dialog.findViewById(R.id.versionchecklib_failed_dialog_cancel);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                dialog.dismiss();
                download(context, uiData);
            });
        }
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }
}
