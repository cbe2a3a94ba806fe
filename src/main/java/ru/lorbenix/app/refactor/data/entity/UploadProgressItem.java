package ru.lorbenix.app.refactor.data.entity;

public class UploadProgressItem {

    public final int total;
    public final int done;
    public final ImageUpload current;

    /**
     * The left argument is stored in done unchanged.
     */
    public UploadProgressItem(int total, int left, ImageUpload current) {
        this.total = total;
        this.done = left;
        this.current = current;
    }
}
