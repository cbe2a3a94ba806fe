/*
 * Keeps values under string keys in SharedPreferences. save turns a value into text and stores it;
 * get reads the text back and turns it into the asked type.
 */
package ru.welveria.ovsa.data.storage;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.serialization.Serializer;

/**
 * Storage in SharedPreferences: each value is kept as the Serializer's text under its key.
 */
public class SharedPreferencesStorage implements Storage {

    private final SharedPreferences preferences;
    private final Serializer serializer;

    @Inject
    public SharedPreferencesStorage(SharedPreferences preferences, Serializer serializer) {
        this.preferences = preferences;
        this.serializer = serializer;
    }

    @Override
    public void save(String key, Object value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(key, serializer.serialize(value)).apply();
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        // The null default marks an absent key, which returns null without calling the serializer.
        String text = preferences.getString(key, null);
        return text == null ? null : serializer.deserialize(text, type);
    }
}
