/*
 * A Robolectric test drives BaseWebActivity through one sequence: start it with a URL extra, read
 * the inner WebView's shadow to see what was loaded, follow a link through its WebViewClient,
 * reload, then share. The order matters, since the reload check only proves something after the
 * link has changed the last loaded URL.
 */
package com.zenlenix.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenlenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void loadsItsUrlReloadsItAndSharesIt() {
        String url = "https://example.com/course.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra(BaseWebActivity.EXTRA_URL, url);
        // setup() takes the activity through create, start and resume, so the page load has
        // already been requested before the shadow is read.
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();

        // Without its downloaded core the X5 web view holds the android web view as its child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_base)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        // A link opens in the same view; a reload goes back to the screen's own page.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next.html");
        assertEquals("https://example.com/next.html", shadow.getLastLoadedUrl());
        activity.onReload();
        assertEquals(url, shadow.getLastLoadedUrl());

        activity.share2();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must be exactly a newline followed by the starting URL, not the link
        // followed earlier.
        assertEquals("\n" + url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
