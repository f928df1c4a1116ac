/*
 * Opens MyWebActivity with a "url" extra and checks through ShadowWebView that the page loads.
 * Back first steps back in the page history, and a later back closes the screen.
 */
package com.dalrivan.write.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrivan.write.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    @Test
    public void loadsTheUrlExtraAndBackGoesBackInThePage() {
        String url = "https://example.com/protocol.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class).putExtra("url", url);
        MyWebActivity activity = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();

        // Without its downloaded core the X5 web view holds the android web view as its child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        // Two history entries give the web view a page to go back to, so the first back press
        // calls goBack once and keeps the screen open.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory("https://example.com/next.html");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no step back left, the second press is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
