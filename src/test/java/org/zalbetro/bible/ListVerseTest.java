/*
 * Opens chapters through the menus as a user would. It then checks paging with wrap-around, the
 * zoom limits and whether the size is kept, and the text that sharing a verse sends.
 */
package org.zalbetro.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListVerseTest {
    /** Top menu, Old Testament, then the book and chapter at these rows. */
    private ListVerse open(int bookRow, int chapterRow) {
        Intent section = Screens.tap(Screens.start(), R.id.lstStory, 0);
        Intent book = Screens.tap(Screens.open(ListStory.class, section), R.id.lstStory, bookRow);
        Intent chapter =
                Screens.tap(Screens.open(ListStory.class, book), R.id.lstStory, chapterRow);
        return Screens.open(ListVerse.class, chapter);
    }
    private ListVerse genesisOne() {
        return open(0, 0);
    }
    private String firstVerse(ListVerse screen) {
        return ((VerseItem) ((ListView) screen.findViewById(R.id.lstVerse)).getItemAtPosition(0))
                .getText();
    }

    /** The size of the first verse's text, in sp. */
    private float textSize(ListVerse screen) {
        ListView rows = screen.findViewById(R.id.lstVerse);
        // A row built with no view to reuse shows the adapter's current size. getTextSize is in
        // pixels and dividing by scaledDensity gives sp, so 28 px at a scaled density of 2 reads
        // as 14.
        TextView text = rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtVerseText);
        return text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void opensTheChapterAndPagesWithWraps() {
        ListVerse screen = genesisOne();
        // The title reads book, chapter, a slash, then the chapter count.
        assertEquals("Genesis 1/2", screen.getTitle().toString());
        assertEquals(3, ((ListView) screen.findViewById(R.id.lstVerse)).getCount());
        screen.findViewById(R.id.cmdVerseNext).performClick();
        assertEquals("Genesis 2/2", screen.getTitle().toString());
        assertTrue(firstVerse(screen).startsWith("Thus the heavens"));
        // Next on the last chapter wraps to the first, and previous on the first wraps to the
        // last.
        screen.findViewById(R.id.cmdVerseNext).performClick();
        assertEquals("Genesis 1/2", screen.getTitle().toString());
        screen.findViewById(R.id.cmdVersePrevious).performClick();
        assertEquals("Genesis 2/2", screen.getTitle().toString());
    }

    @Test
    public void zoomClampsReloadsAndSavesTheSize() {
        ListVerse screen = genesisOne();
        // From the starting size of 14, one zoom-in gives 16, a step of 2.
        Screens.select(screen, R.id.mnuVerseZoomIn);
        assertEquals(16f, textSize(screen), 0.01);
        // Five zoom-outs would step 14, 12, 10, 8 and then 6, but the size stops at 8, which shows
        // the lower bound holds.
        for (int i = 0; i < 5; i++) {
            Screens.select(screen, R.id.mnuVerseZoomOut);
        }
        assertEquals(8f, textSize(screen), 0.01);
        // A later start opens its chapters at the saved size.
        assertEquals(8f, textSize(genesisOne()), 0.01);
    }

    @Test
    public void tappingAVerseSharesItsText() {
        ListVerse screen = genesisOne();
        // Row 2 is the third verse. The chooser wraps the send intent under EXTRA_INTENT.
        Intent chooser = Screens.tap(screen, R.id.lstVerse, 2);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the verse, its reference in brackets, a newline and the store link.
        assertEquals("And God said, Let there be light: and there was light. (Genesis 1:3)\n"
                + "https://play.google.com/store/apps/details?id=org.zalbetro.bible",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share verse 3 with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Exodus 2 opens with a title row, which does not shift the cited verse.
        share = Screens.tap(open(1, 1), R.id.lstVerse, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Levi. (Exodus 2:1)"));
        assertEquals(DisplayHTML.class.getName(),
                Screens.select(screen, R.id.mnuVerseHelp).getComponent().getClassName());
    }
}
