/*
 * Keeps one shared settings object backed by a private SharedPreferences file named after the
 * package plus ".config". init must run before getFontSize or setFontSize, since both read the
 * prefs field it sets. The font size defaults to 14 when nothing has been stored yet.
 */
package org.zalbetro.bible;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    private static AppSettings instance;
    private String prefsName;
    private SharedPreferences prefs;

    private AppSettings() {
    }
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
    public void init(Context context) {
        prefsName = context.getPackageName() + ".config";
        prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        return this.prefs.getInt("fontsize", 14);
    }
    public void setFontSize(int v) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("fontsize", v);
        // commit writes synchronously, so the new size is stored before this method returns.
        editor.commit();
    }
}
