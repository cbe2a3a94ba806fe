/*
 * Turns a JSON array into a Gifts container in the array's order, each element built as a Gift
 * through the context, so the calling Gson's handling of Gift applies.
 */
package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;

/**
 * Reads a JSON array of gifts (an event's selected presents) into a Gifts container.
 */
public class GiftsDeserializer implements JsonDeserializer<Gifts> {

    @Override
    public Gifts deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ArrayList<Gift> items = new ArrayList<>();
        // An object, string or other non-array throws IllegalStateException from getAsJsonArray;
        // [] gives an empty Gifts.
        for (JsonElement item : json.getAsJsonArray()) {
            items.add(context.deserialize(item, Gift.class));
        }
        return new Gifts(items);
    }
}
