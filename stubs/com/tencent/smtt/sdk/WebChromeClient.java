/* Stand-in for the Tencent X5 WebView SDK (not served): com.tencent.smtt.sdk.WebChromeClient, called by the stand-in WebView. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
