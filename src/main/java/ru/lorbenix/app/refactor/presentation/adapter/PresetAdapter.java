/*
 * Feeds a list with one row per title, each row an icon beside its title, and reuses recycled rows
 * when the list offers them. The titles set the count and the items. The icons are optional and
 * are read at the same position.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ru.lorbenix.app.R;

/**
 * List rows of an icon and a title, the icon of each position taken from icons. Without icons the
 * icon place is dropped; an icon of 0 leaves the place empty.
 */
public class PresetAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * May be null; otherwise it needs at least as many entries as titles, or getView throws for
     * the extra positions.
     */
    private final int[] icons;
    private final CharSequence[] titles;

    public PresetAdapter(Context context, int[] icons, CharSequence[] titles) {
        this.inflater = LayoutInflater.from(context);
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back as it was left, so the icon's visibility and image and the
        // title are set again on every call below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_preset, parent, false);
        ImageView icon = view.findViewById(R.id.item_preset_icon);
        TextView title = view.findViewById(R.id.item_preset_title);
        if (icons == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(icons[position]);
        }
        title.setText(titles[position]);
        return view;
    }
}
