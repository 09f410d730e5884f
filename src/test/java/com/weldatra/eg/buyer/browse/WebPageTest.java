/*
 * Checks the company-intro page opened from a home tile. The WebView screen loads its page, keeps
 * followed links inside itself, and its header back button steps back through the page history
 * before it closes the screen. Robolectric's ShadowWebView records the loaded URLs and goBack
 * calls that the asserts read.
 */
package com.weldatra.eg.buyer.browse;

import android.app.Activity;
import android.webkit.WebView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.web.WebLoadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends ShopTestBase {

    @Test
    public void companyIntroLoadsItsPageAndBackGoesBackInThePageHistoryFirst() {
        Activity home = home();
        click(home, R.id.gongsjianjie);
        Activity web = follow(home);
        assertEquals(WebLoadActivity.class, web.getClass());
        assertEquals("公司简介", text(web, R.id.head_title));
        WebView page = web.findViewById(R.id.single_webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://www.shop.example/about/introduction.html", shadow.getLastLoadedUrl());

        // a link stays inside the screen
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://www.shop.example/about/team.html"));
        // shouldOverrideUrlLoading returning true means the screen's client loaded the link
        // itself, so the last loaded URL is the linked page.
        assertEquals("http://www.shop.example/about/team.html", shadow.getLastLoadedUrl());
        // the shadow keeps no history of its own: record the two pages as a WebView would
        shadow.pushEntryToHistory("http://www.shop.example/about/introduction.html");
        shadow.pushEntryToHistory("http://www.shop.example/about/team.html");
        click(web, R.id.head_left);
        // With two entries recorded, the first back press goes back one page and keeps the screen
        // open; the second press finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        click(web, R.id.head_left);
        assertTrue(web.isFinishing());
    }
}
