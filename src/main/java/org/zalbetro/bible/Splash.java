/*
 * Full-screen start screen that prepares app-wide state, waits a fixed 2268 ms, then opens the
 * top-level ListStory on "menu.xz" at level 0 and finishes itself. It sets up the ad helper,
 * stores a hash of the package name in AppConfig, and initialises AppSettings, which later screens
 * read for the font size.
 */
package org.zalbetro.bible;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import lib.ads.admob.AdHelper;

public class Splash extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        final int firstWindowWaitTime = 2268;
        AdHelper.init(this);
        AdHelper.publisherId = getString(R.string.admobPublisherId);
        AdHelper.activeId = AdHelper.defaultId;
        AdHelper.showAdsIfNeeded(this);
        AppConfig.packageHash = ByteHasher.hash(
                this.getPackageName().getBytes(), 2048);
        AppSettings.getInstance().init(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, ListStory.class);
                intent.putExtra("0", getString(R.string.app_name));
                intent.putExtra("1", "menu.xz");
                intent.putExtra("2", 0);
                Splash.this.startActivity(intent);
                finish();
            }
        }, firstWindowWaitTime);
    }
}
