/*
 * Checks that DisplayHTML shows what it is sent, either page text with a base address or an
 * address to load. It also checks that the refresh control follows the "cmdHTMLRefresh" extra.
 */
package org.zalbetro.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DisplayHTMLTest {
    @Test
    public void showsTheMenusPageAndReloadsItOnRefresh() {
        // Row 2 of the top menu is an HTML entry, so its intent carries the page itself under
        // "data".
        Intent page = Screens.tap(Screens.start(), R.id.lstStory, 2);
        DisplayHTML screen = Screens.open(DisplayHTML.class, page);
        WebView web = screen.findViewById(R.id.webData);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/res/", loaded.baseUrl);
        assertEquals(page.getStringExtra("data"), loaded.data);
        // Other content is loaded first, so the next assertion can only pass if the refresh button
        // reloaded the original page.
        web.loadDataWithBaseURL(null, "elsewhere", "text/html", "utf-8", null);
        screen.findViewById(R.id.cmdHTMLRefresh).performClick();
        assertEquals(page.getStringExtra("data"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadsAnAddressAndHidesRefreshWhenAsked() {
        Intent help = Screens.select(Screens.start(), R.id.mnuHelp);
        DisplayHTML screen = Screens.open(DisplayHTML.class, help);
        assertEquals("file:///android_asset/help/about.htm",
                shadowOf((WebView) screen.findViewById(R.id.webData)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cmdHTMLRefresh).getVisibility());
        // Reopening with the same intent plus this extra shows that the extra sets the button's
        // visibility. Without the extra, the button is visible.
        help.putExtra("cmdHTMLRefresh", View.INVISIBLE);
        assertEquals(View.INVISIBLE, Screens.open(DisplayHTML.class, help)
                .findViewById(R.id.cmdHTMLRefresh).getVisibility());
    }
}
