// Stand-in for Baidu OCR (OCR): no recognition service here; an ID card reads as the ocr.idcard.<side> setting gives, else fails.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

public class OCR {
    private static final OCR INSTANCE = new OCR();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // The keys go unchecked and init always succeeds with an empty token; the real SDK asks
        // the service and can report an OCRError.
        handler.post(() -> listener.onResult(new AccessToken()));
    }

    /** ocr.idcard.front / ocr.idcard.back = "name,idNumber" (an empty part reads as a missing field). */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        // The image file and the other params are never read here; only the card side picks the
        // setting.
        String key = "ocr.idcard." + params.getIdCardSide();
        String setting = System.getProperty(key);
        if (setting == null) {
            final OCRError error = new OCRError("身份证识别失败：未设置 " + key);
            handler.post(() -> listener.onError(error));
            return;
        }
        String[] parts = setting.split(",", -1);
        final IDCardResult result = new IDCardResult(word(parts, 0), word(parts, 1));
        handler.post(() -> listener.onResult(result));
    }

    private static Word word(String[] parts, int i) {
        return i < parts.length && !parts[i].trim().isEmpty() ? new Word(parts[i].trim()) : null;
    }
}
