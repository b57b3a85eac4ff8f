/*
 * Shows web content in one WebView: a URL passed as extra "0", or an HTML string passed as "data"
 * and loaded with the base URL from extra "1". onCreate enables JavaScript, loads the URL, then
 * the HTML, sets up the refresh button and, if enabled, an ad banner. The refresh button reloads
 * only the HTML string. Back and the up arrow both finish the activity.
 */
package org.zalbetro.bible;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdView;

import lib.ads.admob.AdHelper;

public class DisplayHTML extends AppCompatActivity implements View.OnClickListener {

    private AdView adView;
    private AQuery query;
    private void exit() {
        finish();
    }
    /**
     * Reloads the "data" HTML with the stored baseUrl. It does nothing when no HTML was passed, so
     * a page opened only by URL is not reloaded by refresh.
     */
    private void loadContent() {
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            BibleUtils.loadHtml(this,
                    R.id.webData, data, baseUrl);
        }
    }
    private String baseUrl;
    @Override
    public void onBackPressed() {
        exit();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cmdHTMLRefresh:
                loadContent();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webcontent);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        query = new AQuery(this);
        BibleUtils.setJavaScriptEnabled(this, R.id.webData, true);
        String url = getIntent().getStringExtra("0");
        if (url != null) {
            // we load website
            BibleUtils.loadUrl(this, R.id.webData, url);
        }
        // baseUrl must be set before loadContent runs, because loadContent passes it along with
        // the HTML.
        baseUrl = getIntent().getStringExtra("1");
        loadContent();
        int cmdBack = getIntent().getIntExtra("cmdHTMLBack", 0);
        int cmdRefresh = getIntent().getIntExtra("cmdHTMLRefresh", 0);
        // Callers hide the refresh button by passing View.INVISIBLE. Any other value, including 0
        // when the extra is absent, shows the button with the "bmpRefresh" bitmap from the extras.
        if (cmdRefresh == View.INVISIBLE) {
            ImageView im = findViewById(R.id.cmdHTMLRefresh);
            im.setVisibility(View.INVISIBLE);
        } else {
            Bundle bundle = getIntent().getExtras();
            // The refresh icon is the bitmap the caller put in the extras under "bmpRefresh".
            Bitmap bmp = (Bitmap) bundle.get("bmpRefresh");
            query.id(R.id.cmdHTMLRefresh).image(bmp);
            query.id(R.id.cmdHTMLRefresh).clicked(this);
        }
        // The banner is created only when ads are enabled, and onDestroy checks the same flag
        // before releasing it.
        if (AppConfig.adsEnabled) {
            // admob
            adView = AdHelper.setupBanner(this,
                    R.id.ad_view_container, R.string.admobBannerUnitId,
                    AdHelper.createAdMobRequest(this));
            // END
        }
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mnushare, menu);
		   
		MenuItem item = menu.findItem(R.id.menu_item_share);
		ShareActionProvider shareProvider =
			(ShareActionProvider)MenuItemCompat.getActionProvider(item);
		// The share action gets the default share intent that BibleUtils builds for this activity.
		shareProvider.setShareIntent(
				BibleUtils.createDefaultShareIntent(this));
		return super.onCreateOptionsMenu(menu);
	 }
    @Override
    public void onDestroy() {
        if (AppConfig.adsEnabled) {
            // admob
            if (adView != null) {
                // adView stays null when ads were enabled but setup returned no banner, hence the
                // check.
                adView.destroy();
            }
            // END
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like back and closes this screen.
            case android.R.id.home:
                exit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
