package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.container.Photos;

/**
 * Reads a JSON array of uploaded media into Photos: each upload becomes a URL photo (type 1) that
 * keeps its upload, with the small picture as url and the full one as fullUrl, as comments show
 * their media.
 */
public class PhotosDeserializer implements JsonDeserializer<Photos> {

    @Override
    public Photos deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ArrayList<Photo> items = new ArrayList<>();
        for (JsonElement item : json.getAsJsonArray()) {
            ImageUpload upload = context.deserialize(item, ImageUpload.class);
            Photo photo = new Photo();
            photo.setType(1);
            photo.setUpload(upload);
            photo.setUrl(upload.getPicture().getUrl100(false));
            photo.setFullUrl(upload.getPicture().getUrl(false));
            items.add(photo);
        }
        return new Photos(items);
    }
}
