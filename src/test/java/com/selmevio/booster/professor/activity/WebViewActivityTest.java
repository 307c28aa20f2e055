/*
 * Robolectric tests for the web page screen, each building the activity from an intent and then
 * finding the WebView as the first child of its container. The URL test reads the shadow's last
 * loaded URL and calls the installed WebViewClient directly; the bridge test drives onPageStarted
 * by hand to move between pages; the share test reads the HTML passed to loadDataWithBaseURL,
 * first at setup and again after newIntent.
 */
package com.selmevio.booster.professor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmevio.booster.professor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The web page screen: loads the URL it is started with, shows shared text (also when the text
 * arrives in a new intent), and hands mailto links to an email app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlAndHandsMailtoLinksOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the host, the title and the URL, in that order, and only records the intent;
        // the page is built from it below.
        WebViewActivity.start(host, "Privacy policy", "http://policy.example/app/private_policy.html");
        Intent opened = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = webView(page);
        assertEquals("http://policy.example/app/private_policy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Privacy policy", page.getSupportActionBar().getTitle().toString());

        // True means the screen handled the mailto link itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The whole mailto URI is kept as the data of the ACTION_SENDTO intent, so the email app
        // receives the address.
        assertEquals("mailto:help@example.com", mail.getData().toString());
    }

    @Test
    public void thePageBridgeAnswersOnlyAnHttpsPageOfTheOpenedHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty title is enough here; only the host and scheme of the opened URL matter to the
        // bridge.
        WebViewActivity.start(host, "", "https://promo.example/zero/index.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = webView(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The bridge is registered on the WebView under the name "app", which is the name page
        // scripts reach it by.
        WebViewActivity.JavaScriptBridge bridge = (WebViewActivity.JavaScriptBridge) shadowOf(webView).getJavascriptInterface("app");

        // onPageStarted is called by hand to tell the bridge which page is current; the bridge is
        // checked against that page each time.
        client.onPageStarted(webView, "https://promo.example/zero/index.html", null);
        bridge.saveUserId("u1");
        assertEquals("u1", bridge.getUserId());
        // The same page over cleartext, or a page of another host, reads and changes nothing.
        client.onPageStarted(webView, "http://promo.example/zero/index.html", null);
        bridge.saveUserId("u2");
        // On the cleartext page the read returns "" and the save of "u2" is not kept.
        assertEquals("", bridge.getUserId());
        client.onPageStarted(webView, "https://other.example/index.html", null);
        // A page on another host reads "" as well, even though the id is still stored.
        assertEquals("", bridge.getUserId());
        client.onPageStarted(webView, "https://promo.example/zero/index.html", null);
        // Back on the https page of the opened host, "u1" comes back, which shows that neither of
        // the refused pages wrote over it.
        assertEquals("u1", bridge.getUserId());
    }

    @Test
    public void showsSharedTextAndTheTextOfANewIntent() {
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, share("Weekend plan", "Meet at ten")).setup();
        WebViewActivity page = controller.get();
        // Shared text is rendered as HTML through loadDataWithBaseURL, not loaded from a URL.
        String html = shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Meet at ten"));
        // No "null" in the page shows that every field placed in the HTML was filled from the
        // intent.
        assertFalse(html, html.contains("null"));
        assertEquals("Weekend plan", page.getSupportActionBar().getTitle().toString());

        // newIntent reuses the same activity and WebView, so the text of the second share must
        // replace what is loaded.
        controller.newIntent(share("Later", "Lunch at one"));
        assertTrue(shadowOf(webView(page)).getLastLoadDataWithBaseURL().data.contains("Lunch at one"));
    }

    /**
     * Builds a text/plain ACTION_SEND intent whose subject becomes the title and whose text
     * becomes the page body.
     */
    private static Intent share(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * The WebView is created in code and added to web_view_container, so it is reached as child 0
     * rather than by an id.
     */
    private static WebView webView(WebViewActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_view_container)).getChildAt(0);
    }
}
