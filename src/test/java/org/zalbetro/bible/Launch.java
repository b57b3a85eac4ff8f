package org.zalbetro.bible;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this host, not a test: Robolectric runs Splash as a phone does, lets its
 * delay pass, opens the screen that Splash started and prints its title and rows. The README's
 * start command runs it alone; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ListStory screen = Screens.start();
        System.out.println(screen.getTitle());
        ListView rows = screen.findViewById(R.id.lstStory);
        for (int i = 0; i < rows.getCount(); i++) {
            StoryItem item = (StoryItem) rows.getItemAtPosition(i);
            System.out.println("  " + item.getTitle() + " - " + item.getDescription());
        }
    }
}
