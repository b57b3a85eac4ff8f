/*
 * Walks the menu tree. It checks the top menu's rows, banner, menu items and share text, and which
 * screen each kind of row starts with which positional extras. It also checks that only a tap in
 * the top menu changes the root that searching uses.
 */
package org.zalbetro.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ListStoryTest {
    @Test
    public void topMenuListsItsEntriesButNone() throws Exception {
        ListStory top = Screens.start();
        assertEquals("Holy Bible", top.getTitle().toString());
        ListView rows = top.findViewById(R.id.lstStory);
        assertEquals(4, rows.getCount());
        assertEquals("New Testament", ((StoryItem) rows.getItemAtPosition(1)).getTitle());
        // Once the screen is set up, the banner container holds an AdView as its first child.
        assertTrue(((ViewGroup) top.findViewById(R.id.ad_view_container)).getChildAt(0)
                instanceof AdView);
        Menu menu = Screens.menu(top);
        // Search is hidden in the top menu and shown one level down.
        assertFalse(menu.findItem(R.id.mnuSearch).isVisible());
        Intent share = Screens.shareIntent(top);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Holy Bible\nhttps://play.google.com/store/apps/details?id=org.zalbetro.bible",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The home button finishes the screen.
        top.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(top.isFinishing());
    }

    @Test
    public void listEntriesOpenTheNextLevelAndOnlyTheTopOneSetsTheSearchRoot() {
        // Cleared first, so the check after the tap can only pass if that tap set it.
        AppConfig.startPage = null;
        Intent section = Screens.tap(Screens.start(), R.id.lstStory, 0);
        assertEquals(ListStory.class.getName(), section.getComponent().getClassName());
        assertEquals("Old Testament", section.getStringExtra("0"));
        assertEquals("ot.xz", section.getStringExtra("1"));
        // The int under "2" is 0 for the top menu, 1 for a section and 2 for a book.
        assertEquals(1, section.getIntExtra("2", -1));
        assertEquals("ot.xz", AppConfig.startPage);

        ListStory books = Screens.open(ListStory.class, section);
        assertTrue(Screens.menu(books).findItem(R.id.mnuSearch).isVisible());
        assertEquals(ListSearch.class.getName(),
                Screens.select(books, R.id.mnuSearch).getComponent().getClassName());
        Intent book = Screens.tap(books, R.id.lstStory, 1);
        assertEquals("exo.xz", book.getStringExtra("1"));
        assertEquals(2, book.getIntExtra("2", -1));
        // A tap one level down leaves startPage at the section's file.
        assertEquals("ot.xz", AppConfig.startPage);

        Intent chapter = Screens.tap(Screens.open(ListStory.class, book), R.id.lstStory, 1);
        // A chapter row starts ListVerse with an asset path under "0" and, under "1", the int 2
        // that matches the path.
        assertEquals(ListVerse.class.getName(), chapter.getComponent().getClassName());
        assertEquals("exo/2.x", chapter.getStringExtra("0"));
        assertEquals(2, chapter.getIntExtra("1", -1));
    }

    @Test
    public void htmlEntriesAndHelpOpenDisplayHtml() {
        ListStory top = Screens.start();
        Intent page = Screens.tap(top, R.id.lstStory, 2);
        assertEquals(DisplayHTML.class.getName(), page.getComponent().getClassName());
        // An HTML entry passes the page's text itself rather than a file name.
        assertTrue(page.getStringExtra("data").contains("King James Version"));
        assertEquals("file:///android_asset/res/", page.getStringExtra("1"));
        // Row 3 passes a web address under "0". The help item passes an asset address the same
        // way.
        assertEquals("https://www.gutenberg.org/ebooks/10",
                Screens.tap(top, R.id.lstStory, 3).getStringExtra("0"));
        assertEquals("file:///android_asset/help/about.htm",
                Screens.select(top, R.id.mnuHelp).getStringExtra("0"));
    }
}
