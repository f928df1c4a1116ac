/* Stand-in for the Tencent X5 WebView SDK (not served): the request passed to WebViewClient.onReceivedError; the app reads nothing of it. */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
