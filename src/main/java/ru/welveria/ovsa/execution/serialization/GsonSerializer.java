/*
 * Serializes with one Gson instance in default settings, so field names pass to JSON unchanged.
 * Gson turns a null object into "null".
 */
package ru.welveria.ovsa.execution.serialization;

import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Serializer that writes and reads JSON with Gson.
 */
public class GsonSerializer implements Serializer {

    private final Gson gson = new Gson();

    @Inject
    public GsonSerializer() {
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T deserialize(String text, Class<T> type) {
        // Gson gives null when the text is empty.
        return gson.fromJson(text, type);
    }
}
