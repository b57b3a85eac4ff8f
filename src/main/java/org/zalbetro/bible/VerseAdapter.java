package org.zalbetro.bible;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each VerseItem's title and its text as HTML, both at the item's font size. A row with no
 * text shows the title alone.
 */
public class VerseAdapter extends ArrayAdapter<VerseItem> {
    public VerseAdapter(Context context, int layoutId) {
        super(context, layoutId, R.id.txtVerseTitle);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row; the title is set below.
        View row = super.getView(position, convertView, parent);
        VerseItem item = getItem(position);
        TextView title = row.findViewById(R.id.txtVerseTitle);
        TextView text = row.findViewById(R.id.txtVerseText);
        title.setText(item.getTitle());
        title.setTextSize(item.getFontSize());
        text.setText(Html.fromHtml(item.getText()));
        text.setTextSize(item.getFontSize());
        text.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);
        return row;
    }
}
