// Stands in for CheckVersionLib's HttpRequestMethod.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
