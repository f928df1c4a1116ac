/* Stand-in for the JS bridge library com.gzsll.jsbridge (not served): WVJBWebView, the bridge's web view on the served X5 SDK's WebView (com.tencent.tbs:tbssdk); the app registers no handlers and calls none, so no bridge calls are made. */
package com.gzsll.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class WVJBWebView extends WebView {

    /** Answers a bridge call from the page. */
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
