/*
 * Runs a search end to end: from the top menu into the Old Testament section, then the search
 * screen, a typed word and a button press. Each test then reads the result rows and the count
 * message from the latest alert dialog.
 */
package org.zalbetro.bible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListSearchTest {
    /** Top menu, Old Testament, Search, then a search for word: the rows found. */
    private ListView search(String word) {
        // Opening a section from the top menu sets AppConfig.startPage, which bounds where the
        // search looks.
        Intent section = Screens.tap(Screens.start(), R.id.lstStory, 0);
        Intent open = Screens.select(Screens.open(ListStory.class, section), R.id.mnuSearch);
        ListSearch screen = Screens.open(ListSearch.class, open);
        // AsyncTask work now runs at once on the calling thread. Idling the main looper then
        // delivers the results, so the rows are ready without waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((EditText) screen.findViewById(R.id.txtVerseSearch)).setText(word);
        screen.findViewById(R.id.cmdVerseSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.lstVerseSearch);
    }
    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void findsTheWordInEveryBookOfTheSection() {
        ListView rows = search("Levi");
        assertEquals(2, rows.getCount());
        // The expected text bolds the first occurrence of the word and leaves the second one
        // plain.
        VerseItem second = (VerseItem) rows.getItemAtPosition(1);
        // Exodus 2 opens with a title entry keyed 0, which does not shift the verse numbers.
        assertEquals("Exodus 2:1", second.getTitle());
        assertEquals("And there went a man of the house of <b>Levi</b>, and took to wife a daughter"
                + " of Levi.", second.getText());
        assertEquals("2 verses found", message());

        // A second search starts fresh. Its three rows place Genesis before Exodus.
        rows = search("his");
        assertEquals(3, rows.getCount());
        assertEquals("Genesis 2:2", ((VerseItem) rows.getItemAtPosition(0)).getTitle());
        assertEquals("Exodus 1:1", ((VerseItem) rows.getItemAtPosition(2)).getTitle());
    }

    @Test
    public void aWordFoundNowhereGivesNoRows() {
        // A word with no match still shows the count dialog, with 0.
        assertEquals(0, search("Jerusalem").getCount());
        assertEquals("0 verses found", message());
    }
}
