// Stand-in for Baidu OCR's error (OCRError): a failed init or recognition, with its message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
