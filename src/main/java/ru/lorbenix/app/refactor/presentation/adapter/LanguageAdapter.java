package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the language choice, one language name each.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

    public LanguageAdapter(Context context, String[] languages) {
        super(context, android.R.layout.simple_list_item_1, languages);
    }
}
