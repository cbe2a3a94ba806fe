package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's dates in local time: "yyyy-MM-ddTHH:mm:ss" (anything after the seconds,
 * such as a fraction or a zone, is ignored), the forms the app itself sends ("yyyy-MM-dd HH:mm",
 * "dd.MM.yyyy") and a bare "yyyy-MM-dd". An empty string is no date.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    // Longest first: a shorter pattern would also match the start of a longer value.
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "dd.MM.yyyy"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String value = json.getAsString().trim();
        if (value.isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            // A new format each time: one deserializer serves several threads at once.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new JsonParseException("Unparseable date: " + value);
    }
}
