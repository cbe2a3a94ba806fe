/*
 * Uploads a list of photos, skipping placeholders, with one multipart request per photo, either
 * blocking in executeSync or all at once in execute. The constructor filters the queue and sets
 * counter to its size. Each callback in execute decrements counter, and check hands both result
 * lists to the UploadListener once counter reaches zero. Both paths add to the same completed and
 * uncompleted lists and never clear them, so results pile up across calls.
 */
package ru.lorbenix.app.deprecated.tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class ImageUploader {

    private ArrayList<Photo> uncompleted = new ArrayList<>();
    private ArrayList<ImageUpload> completed = new ArrayList<>();

    /**
     * Counts the requests in execute that have not yet answered, starting at the filtered queue
     * size; for example, 3 photos count down 3, 2, 1, 0.
     */
    private int counter;

    private List<Photo> queue;

    private UploadListener uploadListener;

    private Api api;

    /**
     * Removes placeholders from the caller's own list in place, so the list passed in is changed
     * as well.
     */
    public ImageUploader(List<Photo> queue, UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.queue = queue;
        Iterator<Photo> iterator = queue.iterator();
        while (iterator.hasNext()) {
            Photo photo = iterator.next();
            if (photo.isPlaceholder()) {
                iterator.remove();
            }
        }
        this.counter = queue.size();
        this.api = LorbenixApp.getAppComponent().api();
    }

    /**
     * Returns true for an empty list or for one that holds only placeholders.
     */
    public static boolean isEmpty(List<Photo> photos) {
        for (Photo photo : photos) {
            if (!photo.isPlaceholder()) {
                return false;
            }
        }
        return true;
    }

    public List<ImageUpload> executeSync() {
        return executeSync(null);
    }

    /**
     * A null list means the filtered queue, while a given list is used as it is, placeholders
     * included. Each upload blocks until it answers. An IOException or an unsuccessful response
     * puts the photo in uncompleted. The returned list holds only this call's bodies, while
     * completed keeps every body.
     */
    public List<ImageUpload> executeSync(List<Photo> list) {
        List<Photo> queue;
        if (list == null) {
            queue = this.queue;
        } else {
            queue = list;
        }
        List<ImageUpload> result = new ArrayList<>();
        for (final Photo photo : queue) {

            MultipartRequestParams params = new MultipartRequestParams();
            params.addPart("temp_file", 1);
            params.addPart("file_content", photo.getFile());
            try {
                Response<ImageUpload> response = api.uploadFile(params).execute();
                if (!response.isSuccessful()) throw new IOException(response.message());
                ImageUpload body = response.body();
                completed.add(body);
                result.add(body);
            } catch (IOException e) {
                uncompleted.add(photo);
            }
        }
        return result;
    }

    /**
     * Sends every upload at once. The listener is called only after every request has answered,
     * and at once when there is nothing to send.
     */
    public void execute() {
        // With nothing queued, no callback would ever run, so check fires the listener now because
        // counter is already zero.
        if (queue.isEmpty()) check();
        for (final Photo photo : queue) {

            MultipartRequestParams params = new MultipartRequestParams();
            params.addPart("temp_file", 1);
            params.addPart("file_content", photo.getFile());
            api.uploadFile(params).enqueue(new WebCallback<ImageUpload>() {
                @Override
                public void onFailure(ApiError error) throws Exception {
                    uncompleted.add(photo);
                    counter--;
                    check();
                }

                @Override
                public void onResponse(ImageUpload body) throws Exception {
                    completed.add(body);
                    counter--;
                    check();
                }
            });
        }
    }

    /**
     * Fires only when counter is exactly zero, so the listener runs after the last callback.
     */
    private void check() {
        if (counter == 0) {
            uploadListener.onComplete(uncompleted, completed);
        }
    }

    public interface UploadListener {
        void onComplete(ArrayList<Photo> uncompleted, ArrayList<ImageUpload> completed);
    }
}
