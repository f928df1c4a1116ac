/* Stand-in for the Tencent X5 WebView SDK (not served): the error passed to WebViewClient.onReceivedError. */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract CharSequence getDescription();
}
