/*
 * Static helpers the screens use to read bundled assets as text, start one another with extras,
 * drive a WebView found by its id, and build share intents that carry the app's store link.
 * openActivity keys extras by position, so the sender and the receiver must agree on the order,
 * while openHtml puts the page under "data" and its base address under "1".
 */
package org.zalbetro.bible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers that every screen shares. Screens hand each other their extras under the keys "0", "1",
 * "2" … in the order given.
 */
public class BibleUtils {
    /**
     * The asset's text, read as UTF-8. A missing asset throws.
     */
    public static String readAsset(Context context, String path) throws IOException {
        // A missing asset throws here, before the try, so there is no stream to close.
        InputStream in = context.getAssets().open(path);
        try {
            // The bytes are gathered first and decoded once at the end, so a UTF-8 character split
            // across two 8192-byte reads still decodes whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
    /**
     * Starts cls with each extra, a String or an int, under its position as key.
     */
    public static void openActivity(Activity activity, Class<?> cls, Object... extras) {
        Intent intent = new Intent(activity, cls);
        for (int i = 0; i < extras.length; i++) {
            // An Integer is unboxed so the receiver can read it with getIntExtra. Anything else is
            // cast to String, so any other type throws ClassCastException. For example, the extras
            // "Old Testament", "ot.xz" and 1 give strings under "0" and "1" and the int 1 under
            // "2".
            if (extras[i] instanceof Integer) {
                intent.putExtra(String.valueOf(i), (int) (Integer) extras[i]);
            } else {
                intent.putExtra(String.valueOf(i), (String) extras[i]);
            }
        }
        activity.startActivity(intent);
    }
    public static void openHtml(Activity activity, Class<?> cls, String data, String baseUrl,
                                Bitmap refreshImage) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("data", data);
        intent.putExtra("1", baseUrl);
        intent.putExtra("bmpRefresh", refreshImage);
        activity.startActivity(intent);
    }
    public static void setJavaScriptEnabled(Activity activity, int webViewId, boolean enabled) {
        ((WebView) activity.findViewById(webViewId)).getSettings().setJavaScriptEnabled(enabled);
    }
    public static void loadUrl(Activity activity, int webViewId, String url) {
        ((WebView) activity.findViewById(webViewId)).loadUrl(url);
    }
    public static void loadHtml(Activity activity, int webViewId, String html, String baseUrl) {
        ((WebView) activity.findViewById(webViewId))
                .loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
    public static Intent createShareIntent(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
    public static String getAppLink(Activity activity) {
        // The link is built from the running package, so the tests expect id=org.zalbetro.bible.
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
    public static Intent createDefaultShareIntent(Activity activity) {
        // The text is the app name, a newline, then the store link.
        return createShareIntent(activity,
                activity.getString(R.string.app_name) + "\n" + getAppLink(activity));
    }
    public static void showMessage(Activity activity, String title, String message) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
