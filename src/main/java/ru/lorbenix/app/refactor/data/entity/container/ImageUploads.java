package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Mediafiles;

/**
 * Uploaded media of an event or a comment; the same container as Mediafiles.
 */
public class ImageUploads extends Mediafiles {

    public ImageUploads(@NonNull ArrayList<ImageUpload> items) {
        super(items);
    }
}
