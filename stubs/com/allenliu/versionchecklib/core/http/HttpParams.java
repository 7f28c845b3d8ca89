// Stands in for CheckVersionLib's HttpParams: the parameters of the version request.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

/** Sent as form fields (POST) or query parameters (GET), each value as its String.valueOf. */
public class HttpParams extends LinkedHashMap<String, Object> {
}
