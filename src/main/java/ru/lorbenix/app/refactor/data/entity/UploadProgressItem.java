/*
 * Immutable progress snapshot for a batch of uploads: total count, count done and the current
 * ImageUpload.
 */
package ru.lorbenix.app.refactor.data.entity;

public class UploadProgressItem {

    public final int total;
    public final int done;
    public final ImageUpload current;

    public UploadProgressItem(int total, int done, ImageUpload current) {
        this.total = total;
        this.done = done;
        this.current = current;
    }
}
