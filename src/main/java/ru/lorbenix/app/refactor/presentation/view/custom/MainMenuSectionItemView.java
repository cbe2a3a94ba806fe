/*
 * Restyles the drawer library's section row after the parent builds it: the row wraps its content,
 * its first child is hidden, and its second child, a text label, gets fixed colours, padding and
 * text size.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.SectionDrawerItem;

public class MainMenuSectionItemView extends SectionDrawerItem {

    @Override
    public View convertView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final View v = super.convertView(inflater, convertView, parent);
        v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ((ViewGroup) v).getChildAt(0).setVisibility(View.GONE);
        final TextView label = (TextView) ((ViewGroup) v).getChildAt(1);
        label.setBackgroundColor(Color.parseColor("#434242"));
        // Padding is in pixels, 25 on the left and 3 above and below, while setTextSize(15f) below
        // counts in scaled pixels.
        label.setPadding(25,3,0,3);
        label.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        label.setTextColor(Color.parseColor("#b2b3b3"));
        label.setTextSize(15f);

        return v;
    }

}
