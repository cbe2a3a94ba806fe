package ru.welveria.ovsa.execution.network.request;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The parts of a multipart form, by name, for a Retrofit @PartMap. A File is sent as a file part
 * under its own name; any other value as its text. A null value adds no part; a text part added
 * again under the same name replaces the earlier one.
 */
public class MultipartRequestParams extends HashMap<String, RequestBody> {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public MultipartRequestParams addPart(String name, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            // The map key becomes the part's name="..." in its header, so the file name rides on it.
            put(name + "\"; filename=\"" + file.getName(), RequestBody.create(FILE, file));
        } else if (value != null) {
            put(name, RequestBody.create(TEXT, String.valueOf(value)));
        }
        return this;
    }
}
