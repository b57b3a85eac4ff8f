/*
 * Shows one chapter from a JSON asset as a list of verses. The user can page through chapters,
 * zoom the text and share a tapped verse. The extras give the chapter file ("0") and the chapter
 * count ("1"). setup derives the folder prefix, so next and previous can build sibling file names
 * as prefix + number + ".x". loadVerses rebuilds the adapter from the current file each time and
 * sets the title and the book and chapter fields that sharing uses. The font size comes from
 * AppSettings and is saved back on every zoom.
 */
package org.zalbetro.bible;

import android.content.Intent;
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

public class ListVerse extends AppCompatActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    private AdView adView;

    private AQuery query;
    private VerseAdapter adapter;
    private String file, prefix, book;
    private int chapterCount;
    private int chapter;
    private int fontSize;
    /**
     * Returns the path up to and including the last slash, so "bible/gen/3.x" gives "bible/gen/".
     * With no slash, or a slash only at index 0, the whole name is kept and "/" is appended. A
     * null name throws inside the try and yields null.
     */
    private String directoryOf(String fileName) {
        String s = null;
        try {
            int ix = fileName.lastIndexOf('/');
            s = fileName;
            if (ix > 0) {
                s = s.substring(0, ix);
            }
            if (!s.endsWith("/")) {
                s = s + "/";
            }
        } catch (Exception ignored) {
        }
        return s;
    }
    private void setup() {
        query = new AQuery(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        file = getIntent().getStringExtra("0");
        chapterCount = getIntent().getIntExtra("1", 0);
        prefix = directoryOf(file);
        fontSize = AppSettings.getInstance().getFontSize();

        query.id(R.id.lstVerse).itemClicked(this);
        query.id(R.id.cmdVerseNext).clicked(this);
        query.id(R.id.cmdVersePrevious).clicked(this);
    }
    /**
     * The book and chapter number are read from the file, so after a successful load the chapter
     * field matches the chapter shown. A key of "0" is a heading row: its text becomes the row
     * title and the row text is left empty.
     */
    private void loadVerses() {
        try {
            // parse and load items from .xz
            String s = BibleUtils.readAsset(this, file);
            adapter = new VerseAdapter(ListVerse.this, R.layout.listverseitem);
            JSONObject obj = new JSONObject(s);
            chapter = obj.getInt("chapter");
            book = obj.getString("book");
            // The title reads like "Genesis 3/50": book, current chapter, chapter count.
            String ttl = String.format("%s %d/%d", book, chapter, chapterCount);
            this.setTitle(ttl);
            JSONArray arVerse = obj.getJSONArray("verse");
            for (int i=0;i<arVerse.length();i++) {
                JSONObject objv = arVerse.getJSONObject(i);
                // we take only the first key
                String key = objv.keys().next();
                String val = objv.getString(key);
                if (key.equals("0")) {
                    key = val;
                    val = "";
                }
                adapter.add(new VerseItem(key, val, "@null", fontSize));
            }
            query.id(R.id.lstVerse).adapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cmdVerseNext:
                // Next wraps from the last chapter to 1. With chapterCount 50, chapter 50 gives 51
                // % 51 = 0, which becomes 1, while chapter 3 gives 4.
                chapter = (chapter + 1) % (chapterCount + 1);
                if (chapter == 0) {
                    chapter = 1;
                }
                // The sibling chapter's file is prefix plus number plus ".x", so "bible/gen/" and
                // 4 give "bible/gen/4.x".
                file = prefix + chapter + ".x";
                loadVerses();
                break;
            case R.id.cmdVersePrevious:
                // Previous wraps from chapter 1 to chapterCount.
                chapter--;
                if (chapter == 0) {
                    chapter = chapterCount;
                }
                file = prefix + chapter + ".x";
                loadVerses();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listverse);
        setup();
        loadVerses();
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
        getMenuInflater().inflate(R.menu.menulistverses, menu);
        getMenuInflater().inflate(R.menu.mnushare, menu);

        MenuItem itemShare = menu.findItem(R.id.menu_item_share);
        ShareActionProvider shareProvider =
                (ShareActionProvider)MenuItemCompat.getActionProvider(itemShare);
        shareProvider.setShareIntent(
                BibleUtils.createDefaultShareIntent(this));
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        // admob
        if (AppConfig.adsEnabled) {
            if (adView != null) {
                adView.destroy();
            }
        }
        // END
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        try {
            VerseItem item = (VerseItem)parent.getItemAtPosition(i);
            // The verse number in the citation is the row's key, so a title row shifts none.
            String citation = String.format("(%s %d:%s)", book, chapter, item.getTitle());
            // The shared text is the verse and its citation, with the app link on the next line.
            Intent intent = BibleUtils.createShareIntent(this,
                    String.format("%s %s\n%s",
                            item.getText(), citation,
                            BibleUtils.getAppLink(ListVerse.this)));
            startActivity(Intent.createChooser(intent,
                    String.format(getResources()
                            .getString(R.string.msgShareWith),
                            item.getTitle())));
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuVerseHelp:
                BibleUtils.openActivity(this, DisplayHTML.class,
                        "file:///android_asset/help/about.htm");
                break;
            case R.id.mnuVerseZoomIn:
                // Zoom steps by 2 and stays within 8 to 50. The list is rebuilt so the rows take
                // the new size, then the size is saved for other screens such as search.
                fontSize += 2;
                if (fontSize > 50) {
                    fontSize = 50;
                }
                loadVerses();
                AppSettings.getInstance().setFontSize(fontSize);
                break;
            case R.id.mnuVerseZoomOut:
                fontSize -= 2;
                if (fontSize < 8) {
                    fontSize = 8;
                }
                loadVerses();
                AppSettings.getInstance().setFontSize(fontSize);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
