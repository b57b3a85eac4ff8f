package org.zalbetro.bible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each StoryItem's title and description.
 */
public class StoryAdapter extends ArrayAdapter<StoryItem> {
    private int layoutId;

    public StoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        StoryItem item = getItem(position);
        ((TextView) row.findViewById(R.id.txtStoryTitle)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.txtStoryDesc)).setText(item.getDescription());
        return row;
    }
}
