/*
 * Searches verse text across the chapters reachable from AppConfig.startPage and lists each match
 * with the found text in bold. A tap on the search button starts SearchTask. collectEntries reads
 * the start page's JSON index and expands every "list" entry into chapters. searchChapter then
 * scans each chapter file and appends matches to a fresh VerseAdapter, while a horizontal progress
 * dialog counts the chapters done. When the task ends, the adapter is attached to the list and a
 * message reports the number of matches.
 */
package org.zalbetro.bible;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import lib.ads.admob.AdHelper;

public class ListSearch extends AppCompatActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    private AdView adView;

    private ArrayList<SearchHit> collectEntries(String fileName) {
        ArrayList<SearchHit> entries = new ArrayList<SearchHit>();
        try {
            String s = BibleUtils.readAsset(this, fileName);
            JSONArray ar = new JSONArray(s);
            for (int i = 0; i < ar.length(); i++) {
                JSONObject obj = ar.getJSONObject(i);
                String url = obj.getString("url").replace("file:///android_asset/", "");
                String title = obj.getString("title");
                String itemtype = obj.getString("type");
                if (itemtype.equals("list")) {
                    String s2 = BibleUtils.readAsset(this, url);
                    JSONArray ar2 = new JSONArray(s2);
                    for (int j = 0; j < ar2.length(); j++) {
                        JSONObject obj2 = ar2.getJSONObject(j);
                        String title2 = obj2.getString("title");
                        String url2 = obj2.getString("url").replace("file:///android_asset/", "");
                        entries.add(new SearchHit(title, title2, url2));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return entries;
    }
    /**
     * Wraps only the first occurrence of pattern in <b> tags. For example, src "in the beginning"
     * with pattern "the" gives "in <b>the</b> beginning". Without a match, src comes back
     * unchanged, and an empty pattern matches at index 0.
     */
    private String highlight(String src, String pattern) {
        StringBuffer res = new StringBuffer();
        String posttext = src;
        int ix = src.indexOf(pattern);
        if (ix >= 0) {
            res.append(src.substring(0, ix));
            res.append("<b>");
            res.append(pattern);
            res.append("</b>");
            posttext = src.substring(ix + pattern.length());
        }
        res.append(posttext);
        return res.toString();
    }
    /**
     * One chapter to search: title is the parent list's title, text is the chapter's own title,
     * and url is the asset path of the chapter JSON.
     */
    class SearchHit {
        public String url;
        public String title;
        public String text;
        public SearchHit(final String title,final String text,final String url) {
            this.url = url;
            this.title = title;
            this.text = text;
        }
    }
    private AQuery query;
    private void setupViews() {
        query = new AQuery(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        query.id(R.id.lstVerseSearch).itemClicked(this);
        query.id(R.id.cmdVerseSearch).clicked(this);
    }
    private VerseAdapter verseAdapter;
    /**
     * Reads one chapter JSON (book, chapter, verse array) and adds a VerseItem for each verse
     * whose text contains pattern, with case counting. Each verse object is read by its first key
     * only. Key "0" is a heading row and is skipped. An error in a file drops the rest of that
     * file.
     */
    private void searchChapter(String file, String pattern) {
        try {
            int fontSize = AppSettings.getInstance().getFontSize();
            String s = BibleUtils.readAsset(this, file);
            JSONObject obj = new JSONObject(s);
            String book = obj.getString("book");
            int chapter = obj.getInt("chapter");
            JSONArray arVerse = obj.getJSONArray("verse");
            for (int j=0;j<arVerse.length();j++) {
                JSONObject objV = arVerse.getJSONObject(j);
                // we take only the first key
                String key = objV.keys().next();
                String val = objV.getString(key);
                if (!key.equals("0")) {
                    if (val.contains(pattern)) {
                        // we have a match
                        String ref = "x" + obj.getString("book").toLowerCase();
                        ref = ref.replace(" ", "");
                        ref = ref.replace("-", "");
                        val = highlight(val, pattern);
                        // The verse number is the entry's key, as ListVerse shows it.
                        String title = book + " " + chapter + ":" + key;
                        verseAdapter.add(new VerseItem(title, val, ref, fontSize));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Runs the search in the background. publishProgress and onPostExecute carry progress and the
     * result back to the UI thread.
     */
    class SearchTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            String pattern = query.id(R.id.txtVerseSearch)
                    .getText().toString();
            ArrayList<SearchHit> entries = collectEntries(AppConfig.startPage);
            // A new adapter is made for each search, so results from an earlier run are dropped.
            // It reaches the list only in onPostExecute.
            verseAdapter =
                    new VerseAdapter(ListSearch.this, R.layout.listverseitem);
            // The bar's maximum is the number of chapters, and onProgressUpdate advances it by one
            // per finished chapter.
            progressDialog.setMax(entries.size());
            progressDialog.setProgress(0);
            for (int i=0;i<entries.size();i++) {
                SearchHit itm = entries.get(i);
                searchChapter(itm.url, pattern);
                // The dialog title shows the chapter just searched.
                publishProgress(itm.title + "  " + itm.text);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            query.id(R.id.lstVerseSearch).adapter(verseAdapter);
            verseAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
            BibleUtils.showMessage(ListSearch.this,
                            getString(R.string.app_name),
                            String.format(getString(R.string.msgSearchFound),
                            verseAdapter.getCount()));
        }
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            progressDialog.incrementProgressBy(1);
            progressDialog.setTitle(values[0]);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made on each run. A touch outside does not dismiss it, so it stays
            // until onPostExecute.
            progressDialog = new ProgressDialog(ListSearch.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.msgSearching);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIcon(android.R.drawable.ic_dialog_info);
            progressDialog.show();
        }
    }
    /**
     * Created in onPreExecute, given its range in doInBackground, and dismissed in onPostExecute.
     */
    private ProgressDialog progressDialog = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cmdVerseSearch:
                // Each tap starts a new task.
                new SearchTask().execute();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listsearch);
        setupViews();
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
        // Both menus go into one; the share item comes from mnushare.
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
