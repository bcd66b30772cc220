package com.ralrelix.assetreader.media;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The older reader's track list (ReaderAudioPlayer): one row a track, its title and, once probed,
 * its duration; the track playing (selectedIndex) is shown in bold.
 */
public final class ListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    public List<TextSegment> tracks;
    public String[] durations;
    public int selectedIndex = -1;

    public ListAdapter(Context context, List<TextSegment> tracks) {
        this.inflater = LayoutInflater.from(context);
        this.tracks = tracks;
    }

    @Override
    public int getCount() {
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView title = (TextView) row.findViewById(android.R.id.text1);
        TextView duration = (TextView) row.findViewById(android.R.id.text2);
        TextSegment track = tracks.get(position);
        String name = track.title == null ? "" : track.title.substring(track.title.lastIndexOf('/') + 1);
        title.setText(name);
        title.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        duration.setText(durations != null && position < durations.length && durations[position] != null
                ? durations[position] : "");
        return row;
    }
}
