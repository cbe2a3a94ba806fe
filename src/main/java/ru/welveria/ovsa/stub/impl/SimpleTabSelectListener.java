package ru.welveria.ovsa.stub.impl;

import android.support.design.widget.TabLayout;

/**
 * Tab listener that does nothing, so a caller overrides only what it needs.
 */
public class SimpleTabSelectListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
