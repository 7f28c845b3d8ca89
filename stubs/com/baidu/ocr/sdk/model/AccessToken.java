// Stand-in for Baidu OCR's access token (AccessToken): what the stand-in OCR's init hands back; no service issues one here.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
