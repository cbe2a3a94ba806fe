/*
 * Parses a trimmed "lat|lng" string into a LatLng, turning any malformed value into a
 * JsonParseException.
 */
package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a place in the form the app sends it, "latitude|longitude" (e.g. "55.75|37.61"). An empty
 * string is no place.
 */
public class LocationDeserializer implements JsonDeserializer<LatLng> {

    @Override
    public LatLng deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String value = json.getAsString().trim();
        if (value.isEmpty()) {
            return null;
        }
        // split takes a regex, so the pipe is escaped; "55.75|37.61" gives ["55.75", "37.61"].
        String[] parts = value.split("\\|");
        try {
            // Parts after the second are ignored; "55.75" alone has no parts[1], and that index
            // error, like a bad number, is caught below.
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            throw new JsonParseException("Unreadable location: " + value, e);
        }
    }
}
