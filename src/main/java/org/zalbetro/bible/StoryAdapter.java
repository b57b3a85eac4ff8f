package org.zalbetro.bible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each StoryItem's title and description.
 */
public class StoryAdapter extends ArrayAdapter<StoryItem> {
    public StoryAdapter(Context context, int layoutId) {
        super(context, layoutId, R.id.txtStoryTitle);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row; the title is set below.
        View row = super.getView(position, convertView, parent);
        StoryItem item = getItem(position);
        ((TextView) row.findViewById(R.id.txtStoryTitle)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.txtStoryDesc)).setText(item.getDescription());
        return row;
    }
}
