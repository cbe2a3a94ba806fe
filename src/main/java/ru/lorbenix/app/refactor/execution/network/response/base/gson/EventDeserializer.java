package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;
import ru.lorbenix.app.refactor.data.entity.container.Photos;

/**
 * Reads an event field by field, with the same deserializers for its parts as the Api's Gson, and
 * keeps the JSON it came from as the event's raw JSON (Event.toJsonString gives it back).
 */
public class EventDeserializer implements JsonDeserializer<Event> {

    // Its own Gson: asking the context for an Event would come back here.
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(Contacts.class, new ContactsDeserializer())
            .registerTypeAdapter(Gifts.class, new GiftsDeserializer())
            .registerTypeAdapter(LatLng.class, new LocationDeserializer())
            .registerTypeAdapter(Photos.class, new PhotosDeserializer())
            .create();

    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Event event = gson.fromJson(json, Event.class);
        event.setRawJson(json.toString());
        return event;
    }
}
