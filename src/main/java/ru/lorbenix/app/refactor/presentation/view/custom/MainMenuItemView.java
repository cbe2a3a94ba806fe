/*
 * Drawer item that renders just like the library's primary item, since its only override hands
 * every argument to the parent unchanged.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

public class MainMenuItemView extends PrimaryDrawerItem {

    @Override
    public View convertView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return super.convertView(inflater, convertView, parent);
    }
}
