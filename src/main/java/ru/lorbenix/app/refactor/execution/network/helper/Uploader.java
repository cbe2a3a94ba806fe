package ru.lorbenix.app.refactor.execution.network.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public class Uploader {

    private Api api;

    private ArrayList<Photo> uncompleted = new ArrayList<>();

    private ArrayList<ImageUpload> completed = new ArrayList<>();

    @Inject
    public Uploader(Api api) {
        this.api = api;
    }

    /**
     * Uploads photos one at a time, blocking the calling thread. A photo whose upload throws
     * IOException or is refused by the server goes into uncompleted and is left out of the
     * returned list; completed and uncompleted keep growing across calls.
     */
    public List<ImageUpload> executeSync(List<Photo> photos) {
        List<ImageUpload> result = new ArrayList<>();
        for (Photo photo : photos) {
            photo.setTemp(true);
            MultipartRequestParams params = photo.createMultipartParams();
            try {
                Response<ImageUpload> response = api.uploadFile(params).execute();
                if (!response.isSuccessful()) throw new IOException(response.message());
                ImageUpload file = response.body();
                completed.add(file);
                result.add(file);
            } catch (IOException e) {
                uncompleted.add(photo);
            }
        }
        return result;
    }
}
