/*
 * Turns a JSON array into a Contacts container in the array's order. Each element is read through
 * the context, so the calling Gson's Contact handling applies.
 */
package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;

/**
 * Reads a JSON array of contacts into a Contacts container.
 */
public class ContactsDeserializer implements JsonDeserializer<Contacts> {

    @Override
    public Contacts deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ArrayList<Contact> items = new ArrayList<>();
        // A non-array value throws IllegalStateException here; an empty array gives an empty
        // container.
        for (JsonElement item : json.getAsJsonArray()) {
            items.add(context.deserialize(item, Contact.class));
        }
        return new Contacts(items);
    }
}
