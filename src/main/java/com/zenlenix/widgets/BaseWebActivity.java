package com.zenlenix.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.dialog.CommonDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

/**********************************************************************
 * <p>
 * 名    称: BaseWebActivity
 * 描    述: 自定义的WebView封装类, 可继承重写该类
 **********************************************************************/

public class BaseWebActivity extends BaseTitleActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    public static void start(Context context, String url) {
        // An empty title lets the page's own title fill the bar, because onReceivedTitle treats an
        // empty title as unset.
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // The target class is fixed, so subclasses need their own launcher to be started with
        // these extras.
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    protected WebView webView;
    private FrameLayout bottomLayout;
    protected String url;
    protected String title;
    /**
     * True while the shown title came from the page, which lets later page titles replace it;
     * titles from the intent or setPageTitle clear it.
     */
    private boolean titleFromPage;
    protected static final String JS_BRIDGE_NAME = "WebViewJavascriptBridge";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
        }

        // The default getUrl returns this same field, which is still empty here, so only a
        // subclass override supplies a fallback.
        if (TextUtils.isEmpty(url)) {
            url = getUrl();
        }

        boolean isValid = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                isValid = true;
            }
        }

        if (TextUtils.isEmpty(url) || !isValid) {
            CommonDialog.with(this)
                    .setMessage("不支持打开该网页")
                    .setCancelable(false)
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseWebActivity.this.onBackPressed();
                        }
                    }).build().show(this);
        } else {
            // The override below ignores this id and always inflates the web layout.
            setContentView(getContentLayoutId());
        }
    }

    protected String getUrl() {
        return url;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The web layout goes through BaseTitleActivity's setContentView(int), which puts it in
        // the content frame and runs initView before the wrapping and title calls that follow.
        super.setContentView(R.layout.baselib_activity_base_web);
        wrapView(findViewById(R.id.rootView));
        // A missing title extra passes null, which leaves the text empty; the title bar becomes
        // visible either way.
        setTitleText(title);

        //初始化 web
        initWebView();

        //底部控件，子类来实现
        if (hasBottomBar()) {

        }
    }

    /**
     * 添加底部
     */
    protected void addBottomView(View bottomView) {
        // bottomLayout is assigned in initWebView, so this only works after setContentView has
        // run.
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.addView(bottomView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = this.findViewById(R.id.webview_base);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The whole user agent string is replaced with the literal "phone", not appended to.
        webSettings.setUserAgentString("phone");//设置useragent为phone

        // Lets page media start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        TextView pageNotFoundView = findViewById(R.id.tv_page_not_found);

        //底部栏
        bottomLayout = findViewById(R.id.fl_web_base_bottom);

        // The loading state stays until WebViewClientImpl calls showContent on page finish or on
        // error.
        this.showLoading();
        if (TextUtils.isEmpty(url)) {
            this.dismissLoading();
            pageNotFoundView.setVisibility(View.VISIBLE);
        } else {
            pageNotFoundView.setVisibility(View.GONE);
            webView.loadUrl(url);
        }

        // Hook for subclasses, run after the first load has started.
        onPostInit();
    }

    /**
     * ****************Share Impl**************************
     */

    /**
     * 分享按钮
     */
    public void share2() {
        String imageUrl = getShareImageUrl();

        // A non-null remote image URL is preferred; otherwise the resource id from
        // getShareImageRes is used, which is 0 by default.
        if (imageUrl == null) {
            int res = getShareImageRes();
            openShare(getShareUrl(), getShareTitle(), getShareContent(), res);
        } else {
            openShare(getShareUrl(), getShareTitle(), getShareContent(), imageUrl);
        }
    }

    protected String getShareUrl() {
        return url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy has released any share listener.
        UMShareAPI.get(this).release();

        if (webView != null) {
            webView.stopLoading();
            // JavaScript is switched off and the history cleared before destroy so that nothing
            // runs during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Started with an empty title, page "A" sets the bar to "A" and a later page "B"
            // replaces it; started with "Help", the bar keeps "Help".
            if (TextUtils.isEmpty(BaseWebActivity.this.title) || BaseWebActivity.this.titleFromPage) {
                BaseWebActivity.this.title = title;
                BaseWebActivity.this.titleFromPage = true;
                BaseWebActivity.this.setTitleText(title);
            }
        }
    };

    /**
     * 子类可重写，定制WebViewClient
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClientImpl();
    }

    @Override
    public void onReload() {
        // super.onReload() shows the content, then the spinner comes back while url is loaded
        // again.
        super.onReload();

        // After super.onReload shows the content, the loading state is shown again and the same
        // URL is reloaded.
        this.showLoading();
        webView.loadUrl(url);
    }

    /**
     * 外部地址跳转
     */
    protected void onExternalUrl(String url) {

    }

    private class WebViewClientImpl extends WebViewClient {

        private boolean errorOccurred = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any http or https link loads in the same WebView and is reported to onExternalUrl;
            // other schemes are not loaded because true is returned either way.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                onExternalUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // An error also ends the loading state, leaving the WebView itself visible.
            BaseWebActivity.this.showContent();
            errorOccurred = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            BaseWebActivity.this.showContent();

            if (!errorOccurred) {
            }
        }
    }

    /**
     * 判断是否显示底部
     */
    protected boolean hasBottomBar() {
        return false;
    }

    /**
     * 内容布局 id
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * 初始化后调用
     */
    protected void onPostInit() {

    }

    /**
     * 设置文字缩放
     */
    protected void setTextZoom2(int textZoom) {
        // Before initWebView has run the WebView is null and the zoom is ignored.
        if (webView != null) {
            webView.getSettings().setTextZoom(textZoom);
        }
    }

    protected void setPageTitle(String title) {
        // Pins a caller-chosen title: clearing titleFromPage stops later page titles from
        // replacing it.
        this.title = title;
        this.titleFromPage = false;
        setTitleText(this.title);
    }

    /**
     * *******************分享相关********************************
     */
    protected String getShareTitle() {
        return "";
    }

    protected String getShareContent() {
        return "";
    }

    protected String getShareImageUrl() {
        return null;
    }

    protected int getShareImageRes() {
        return 0;
    }

}
