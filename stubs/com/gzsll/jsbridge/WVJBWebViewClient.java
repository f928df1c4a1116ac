/* Stand-in for the JS bridge library com.gzsll.jsbridge (not served): the bridge's WebViewClient for a WVJBWebView; with no handlers it behaves as the plain WebViewClient of the served X5 SDK. */
package com.gzsll.jsbridge;

import com.tencent.smtt.sdk.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {
    public WVJBWebViewClient(WVJBWebView webView) {
    }
}
