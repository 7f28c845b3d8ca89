// Stand-in for Baidu OCR's result callback (OnResultListener), called by the stand-in OCR.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
