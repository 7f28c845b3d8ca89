// Stands in for AgentWeb's WebViewClient: the page callbacks of the AgentWeb's android.webkit.WebView.
package com.just.agentweb;

/** Callers override what they need; the WebView loads every link itself. */
public class WebViewClient extends android.webkit.WebViewClient {
}
