package org.zalbetro.bible;

/**
 * Values shared by the screens for the life of the process.
 */
public class AppConfig {
    // Set by Splash from ByteHasher.
    public static int packageHash;
    // Every screen sets up and destroys its banner only while this is true.
    public static boolean adsEnabled = true;
    // The section file last opened from the top menu; ListSearch searches below it.
    public static String startPage;
}
