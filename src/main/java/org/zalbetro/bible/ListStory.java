/*
 * Shows one level of a menu tree read from a JSON asset and leaves out entries of type "none". The
 * intent extras give the title ("0"), the asset path ("1") and the nesting level ("2"). onCreate
 * reads them in setup, then loadStories fills the list. A tap opens an HTML page, a deeper
 * ListStory at level + 1, or a ListVerse chapter, by the entry's type. A list chosen at level 0
 * becomes AppConfig.startPage, the root that ListSearch searches.
 */
package org.zalbetro.bible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

import lib.ads.admob.AdHelper;

public class ListStory extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    private AdView adView;

    private AQuery query;
    private StoryAdapter adapter;
    private String file;
    private int level;

    private void setup() {
        query = new AQuery(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getIntent().getStringExtra("0");
        file = getIntent().getStringExtra("1");
        level = getIntent().getIntExtra("2", 0);
        this.setTitle(title);
        adapter = new StoryAdapter(this, R.layout.liststoryitem);
        query.id(R.id.lstStory).itemClicked(this);
    }
    /**
     * Each array item needs imageurl, title, description, url and type. A missing field throws and
     * stops loading: the error is printed and no adapter is attached.
     */
    private void loadStories() {
        try {
            // parse and load items from .xz
            String s = BibleUtils.readAsset(this, file);
            JSONArray ar = new JSONArray(s);
            for (int i=0;i<ar.length();i++) {
                JSONObject obj = ar.getJSONObject(i);
                String img = obj.getString("imageurl");
                String title = obj.getString("title");
                String desc = obj.getString("description");
                String url = obj.getString("url");
                String type = obj.getString("type");
                if (!type.equals("none")) {
                    adapter.add(new StoryItem(img, title, desc, url, "", type));
                }
            }
            query.id(R.id.lstStory).adapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liststory);
        setup();
        loadStories();
        if (AppConfig.adsEnabled) {
            // admob
            adView = AdHelper.setupBanner(this, R.id.ad_view_container,
                    R.string.admobBannerUnitId,
                    AdHelper.createAdMobRequest(this));
            // END
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuliststory, menu);
        getMenuInflater().inflate(R.menu.mnushare, menu);

        MenuItem item = menu.findItem(R.id.menu_item_share);
        ShareActionProvider shareProvider =
                (ShareActionProvider)MenuItemCompat.getActionProvider(item);
        shareProvider.setShareIntent(
                BibleUtils.createDefaultShareIntent(this));
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        if (AppConfig.adsEnabled) {
            // admob
            if (adView != null) {
                adView.destroy();
            }
            // END
        }
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        try {
            StoryItem item = (StoryItem)parent.getItemAtPosition(i);
            String title = item.getTitle();
            String type = item.getType();
            // we cut off 'file:///android_asset'
            String subfile = item.getUrl().replace("file:///android_asset/", "");
            if (type.equals("html")) {
                // Web pages open by URL. Local HTML is read here and passed on as a string, with
                // the res folder as its base URL.
                if (subfile.startsWith("http://") || subfile.startsWith("https://")) {
                    BibleUtils.openActivity(this, DisplayHTML.class, subfile);
                } else {
                    String s = BibleUtils.readAsset(this, subfile);
                    BibleUtils.openHtml(this, DisplayHTML.class, s,
                                        "file:///android_asset/res/", null);
                }
            } else if (type.equals("list")) {
                BibleUtils.openActivity(this, ListStory.class, title, subfile, level + 1);
                // Only a choice from the top level sets the search root, so deeper choices keep
                // the one made first.
                if (level == 0) {
                    AppConfig.startPage = subfile;
                }
            } else if (type.equals("bible-verses")) {
                // ListVerse takes this list's row count as the chapter count for its wrap-around
                // paging.
                BibleUtils.openActivity(this, ListVerse.class, subfile, parent.getCount());
            }
        } catch (Exception ignored) {
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuHelp:
                BibleUtils.openActivity(this, DisplayHTML.class,
                        "file:///android_asset/help/about.htm");
                break;
            case R.id.mnuSearch:
                BibleUtils.openActivity(this, ListSearch.class);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.mnuSearch);
        // Search is hidden at level 0. A screen at level 1 or deeper was reached through a list
        // entry, which at level 0 set AppConfig.startPage.
        if (level >= 1) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }
        return true;
    }
}
