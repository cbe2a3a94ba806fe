/*
 * Builds a Comment from a JSON object key by key, where a missing or null key falls back to a
 * default instead of failing. Dates, the author's profile, the guest contact and the uploads go
 * back through the context, so the calling Gson's registered deserializers handle them.
 */
package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.User;

/**
 * Reads a comment field by field. "user" is the author's wrapper {"profile": {...}} and "contact"
 * the guest who wrote it; either may also come as a bare id, which leaves it unset. A comment
 * without "mediafiles" gets an empty list, as its views and requests expect a list.
 */
public class CommentDeserializer implements JsonDeserializer<Comment> {

    /**
     * The TypeToken keeps the element type ImageUpload, which a plain ArrayList.class would lose,
     * so the context builds real ImageUpload items.
     */
    private static final Type MEDIAFILES = new TypeToken<ArrayList<ImageUpload>>() {}.getType();

    @Override
    public Comment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Comment comment = new Comment();
        comment.setId(getInt(object, "id", 0));
        comment.setEvent(getInt(object, "event", 0));
        comment.setSender(getInt(object, "sender", 0));
        // Unlike the other ids, a missing or null to_contact gives -1, not 0.
        comment.setToContact(getInt(object, "to_contact", -1));
        // Only the number 1 means private; 0, 2 or a missing key all give false.
        comment.setPrivate(getInt(object, "is_private", 0) == 1);
        comment.setWatched(getInt(object, "is_watched", 0));
        if (has(object, "text")) {
            comment.setText(object.get("text").getAsString());
        }
        if (has(object, "date_added")) {
            comment.setDateAdded(context.deserialize(object.get("date_added"), Date.class));
        }
        JsonElement user = object.get("user");
        // An object whose profile is missing or null is skipped just like a bare id.
        if (user != null && user.isJsonObject() && has(user.getAsJsonObject(), "profile")) {
            comment.setUser(new User.ShittyApiWrapper(
                    context.deserialize(user.getAsJsonObject().get("profile"), User.class)));
        }
        JsonElement contact = object.get("contact");
        if (contact != null && contact.isJsonObject()) {
            comment.setContact(context.deserialize(contact, Contact.class));
        }
        if (has(object, "mediafiles")) {
            comment.setMediafiles(context.deserialize(object.get("mediafiles"), MEDIAFILES));
        } else {
            comment.setMediafiles(new ArrayList<>());
        }
        return comment;
    }

    private static boolean has(JsonObject object, String key) {
        // JSON null counts as absent, so later getAs calls never meet a JsonNull.
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static int getInt(JsonObject object, String key, int absent) {
        // E.g. {"event": 7} gives 7, while a missing or null key gives absent; a non-numeric
        // string throws from getAsInt.
        return has(object, key) ? object.get(key).getAsInt() : absent;
    }
}
