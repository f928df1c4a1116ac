/*
 * Hosts a bridge-enabled web view for subclasses that supply the page. The lazy fragment's
 * loadData calls the subclass's loadUrl, which in turn calls loadPage. loadPage shows the loading
 * state, and the web view client replaces it with the content state once a page finishes. That
 * client serves a fixed set of script and style paths from files in the cache directory. It also
 * records load errors between page finishes, so each finished page can be reported as a success or
 * a failure. Back presses step through the web history, and onDestroy tears the view down.
 */
package com.dalrivan.write.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.widgets.lazy.LazyFragment
import com.gzsll.jsbridge.WVJBWebView
import com.gzsll.jsbridge.WVJBWebViewClient
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dalrivan.write.R
import com.dalrivan.write.util.MimeTypeMapUtils
import com.miroto.xlog.Logger
import java.io.File
import java.io.FileInputStream

abstract class BaseWebFragment : LazyFragment() {
    /**
     * The web view stays null until onViewCreated, so loadPage, which dereferences it with !!,
     * must only run after the view exists.
     */
    private var webView: WVJBWebView? = null
    private var emptyView: TextView? = null

    private var bridgeCallback: WVJBWebView.WVJBResponseCallback? = null

    /**
     * Each entry is compared with the URI path only, so the host and any query string play no part
     * in the match.
     */
    private val localResourcePaths = ArrayList<String>()
    /**
     * These headers go on every response built from a cached file, so a page from any origin can
     * read that file.
     */
    private val corsHeaders = HashMap<String, String>()
    private val chromeClient = LogWebChromeClient()

    init {
        localResourcePaths.add("/public/js/swiper/4.5.0/swiper.min.css")
        localResourcePaths.add("/public/js/axios.min.js")
        localResourcePaths.add("/public/js/swiper/4.5.0/swiper.min.js")
        localResourcePaths.add("/public/js/aliyun-upload-sdk/aliyun-upload-sdk-1.5.0.min.js")
        localResourcePaths.add("/public/js/aliyun-upload-sdk/aliyun-oss-sdk-5.3.1.min.js")
        localResourcePaths.add("/public/js/vconsole.min.js")
        corsHeaders["Access-Control-Allow-Origin"] = "*"
        corsHeaders["Access-Control-Allow-Headers"] = "Content-Type"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_base_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView(view)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(view: View) {
        emptyView = view.findViewById(R.id.empty_view)
        webView = view.findViewById(R.id.webView)
        webView!!.run {
            webViewClient = createWebViewClient(this)
            webChromeClient = chromeClient
            // the web view is the content that the loading states switch to
            bindStatusView(this)

            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.domStorageEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.loadWithOverviewMode = true
            // This assignment replaces the whole user agent string instead of adding to the
            // default.
            webSettings.userAgentString = "QieClient"
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
    }

    protected fun loadPage(url: String?) {
        // For a null or empty URL, the loading state is shown and dismissed at once, and the empty
        // view appears; the web view keeps whatever it showed before.
        showLoading()
        if (TextUtils.isEmpty(url)) {
            dismissLoading()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
            webView!!.loadUrl(url)
        }
    }

    override fun loadData() = loadUrl()

    protected abstract fun loadUrl()

    private fun createWebViewClient(webView: WVJBWebView): WebViewClient = JsWebViewClient(webView)

    /**
     * Serves known script and style paths from the local cache copy under "qiejs", if present.
     */
    private fun loadLocalResource(view: WebView?, uri: Uri): WebResourceResponse? {
        for (path in localResourcePaths) {
            if (path == uri.path) {
                // Paths that contain ".js" get a fixed script type; the CSS entry takes its type
                // from the URL's extension.
                val mimeType = if (uri.path!!.contains(".js")) {
                    "text/javascript"
                } else {
                    MimeTypeMapUtils.getMimeTypeFromUrl(uri.toString())
                }

                // If the fragment has no activity, the template writes "null" as the directory, so
                // the existence check fails and the request goes to the network.
                val filePath = "${activity?.cacheDir?.absolutePath}/qiejs${uri.path}"
                // A missing cache file returns null, so the request falls back to the normal
                // network load.
                if (!File(filePath).exists()) {
                    return null
                }
                if (!TextUtils.isEmpty(mimeType)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        TODO("VERSION.SDK_INT < LOLLIPOP")
                    }
                    // A new stream is opened for each intercepted request and handed to the web
                    // view, which reads the response body from it.
                    return WebResourceResponse(mimeType, "", 200, "OK", corsHeaders, FileInputStream(filePath))
                }
            }
        }
        return null
    }

    private inner class JsWebViewClient(webView: WVJBWebView) : WVJBWebViewClient(webView) {
        /**
         * Set by onReceivedError, then read and cleared in onPageFinished, so each finished page
         * reports only the errors raised since the previous finish.
         */
        private var hasError: Boolean = false

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            // Below Lollipop, no local lookup is made and every request goes straight to the
            // bridge client.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return super.shouldInterceptRequest(view, url)
            }
            val resourceResponse = loadLocalResource(view, Uri.parse(url))
            return resourceResponse ?: super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            when {
                url!!.startsWith("http://") -> {

                }
                url.startsWith("https://") -> {

                }
                else -> {

                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Only this request-based error callback sets the flag, so errors that arrive through
         * other callbacks do not mark the page as failed.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            Logger.i("error:${error.description}")
            hasError = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.e()
            // The content is shown even when an error occurred; markLoaded receives false in that
            // case.
            showContent()
            markLoaded(!hasError)
            hasError = false
        }
    }

    /**
     * @return true代表页面自己处理，false代表页面不处理需要activity处理
     */
    override fun onBackPressed(): Boolean {
        // The fragment consumes the back press only while the web view has history to go back to;
        // otherwise the activity handles it.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading stops and scripts are disabled before destroy, since a destroyed web view must
        // not be used again; the webView field itself keeps its reference.
        webView?.stopLoading()
        webView?.settings?.javaScriptEnabled = false
        webView?.clearHistory()
        webView?.removeAllViews()
        webView?.destroy()
    }

    /**
     * Logs each page title as the web view receives it and does nothing else beyond the default
     * handling.
     */
    class LogWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            Logger.e("title:$title")
        }
    }
}
