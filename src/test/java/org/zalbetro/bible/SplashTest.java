/*
 * Checks that Splash starts the top menu with its title, its file and the int 0 under "2",
 * finishes itself and leaves the font size at 14. It also checks that the package hash stays in
 * range.
 */
package org.zalbetro.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void startsTheTopMenuAfterTheDelay() {
        ListStory top = Screens.start();
        Intent started = top.getIntent();
        assertEquals(ListStory.class.getName(), started.getComponent().getClassName());
        assertEquals("Holy Bible", started.getStringExtra("0"));
        assertEquals("menu.xz", started.getStringExtra("1"));
        assertEquals(0, started.getIntExtra("2", -1));
        assertTrue(Screens.splash.isFinishing());
        assertEquals(14, AppSettings.getInstance().getFontSize());
    }

    @Test
    public void packageHashStaysWithinItsBound() {
        // The string is long enough for 31 * h to overflow to negative values, which the double
        // modulo brings back into 0..n-1. An n of 1 allows only 0.
        byte[] overflowing = "org.zalbetro.bible.a.package.name.long.enough.to.overflow".getBytes();
        for (int n : new int[] {1, 7, 2048}) {
            int h = ByteHasher.hash(overflowing, n);
            assertTrue(h >= 0 && h < n);
        }
    }
}
