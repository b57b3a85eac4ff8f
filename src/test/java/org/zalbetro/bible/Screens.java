/*
 * Starts Splash, idles past its delay and opens the ListStory it started. tap and select return
 * the intent that a list row or menu item started, and open builds and sets up the next screen
 * from that intent, so tests walk the app one screen at a time.
 */
package org.zalbetro.bible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ShareActionProvider;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from Splash as a phone does and follows the intents that its screens start.
 */
class Screens {
    /**
     * Kept so tests can check that Splash finished after handing off.
     */
    static Splash splash;

    static ListStory start() {
        splash = Robolectric.setupActivity(Splash.class);
        // Moves the main looper 2268 ms ahead so that Splash's delayed start has run.
        ShadowLooper.idleMainLooper(2268, TimeUnit.MILLISECONDS);
        return open(ListStory.class, shadowOf(splash).getNextStartedActivity());
    }
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
    static Intent tap(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        // The position and the id are both the row; no row view is passed.
        list.performItemClick(null, row, row);
        // Removes and returns the next recorded intent, or null when nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }
    static Intent select(Activity screen, int itemId) {
        screen.onOptionsItemSelected(new RoboMenuItem(itemId));
        return shadowOf(screen).getNextStartedActivity();
    }
    static Menu menu(Activity screen) {
        Menu menu = new MenuBuilder(screen);
        // Create runs before prepare, so items hidden in prepare read as hidden.
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        return menu;
    }
    /** The intent that the share action's provider holds. */
    static Intent shareIntent(Context context) throws Exception {
        // The chooser model and its get and getIntent methods are not public, so they are reached
        // by reflection through appcompat's internal names. If those names change, this helper
        // breaks.
        Class<?> model = Class.forName("androidx.appcompat.widget.ActivityChooserModel");
        Method get = model.getDeclaredMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Object history = get.invoke(null, context,
                ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method getIntent = model.getDeclaredMethod("getIntent");
        getIntent.setAccessible(true);
        return (Intent) getIntent.invoke(history);
    }
}
