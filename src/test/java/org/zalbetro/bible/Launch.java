package org.zalbetro.bible;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on this host, not a test: Robolectric runs Splash as a phone does, lets its
 * delay pass, opens the screen that Splash started and prints its title and rows. The README's
 * start command runs it alone; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        ShadowLooper.idleMainLooper(2268, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        ListStory screen = Robolectric.buildActivity(ListStory.class, started).setup().get();
        System.out.println(screen.getTitle());
        ListView rows = screen.findViewById(R.id.lstStory);
        for (int i = 0; i < rows.getCount(); i++) {
            StoryItem item = (StoryItem) rows.getItemAtPosition(i);
            System.out.println("  " + item.getTitle() + " - " + item.getDescription());
        }
    }
}
