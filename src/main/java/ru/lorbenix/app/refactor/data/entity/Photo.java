package ru.lorbenix.app.refactor.data.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.welveria.ovsa.marker.UniqueItem;

/**
 * A picture shown in the app. Its type says where it comes from: 0 a local file, 1 an uploaded
 * image by URL, 2 a drawable (an event category background). A placeholder photo stands for the
 * "add" tile of a photo stream and is never uploaded.
 */
public class Photo implements Requestable, UniqueItem {

    private int type;
    private File file;
    private String url;
    private String fullUrl;
    private Drawable drawable;
    private ImageUpload upload;
    private boolean placeholder;
    private boolean temp;

    /**
     * The category background as a type 2 photo. The drawable is also written to a file in the
     * cache folder, which goes to the server as the event's picture.
     */
    public static Photo createDefaultBgPhoto(Context context, int drawableRes, int type) {
        Photo photo = new Photo();
        photo.setType(2);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        photo.setDrawable(drawable);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        File file = new File(context.getCacheDir(), "bg_" + type + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            photo.setFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * The id of the upload behind the photo, 0 while it has none.
     */
    @Override
    public long getId() {
        return upload == null ? 0 : upload.getId();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public ImageUpload getUpload() {
        return upload;
    }

    public void setUpload(ImageUpload upload) {
        this.upload = upload;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    /**
     * The upload request of media/: the file as file_content, and temp_file 1 for a temporary
     * upload.
     */
    @Override
    public MultipartRequestParams createMultipartParams() {
        MultipartRequestParams params = new MultipartRequestParams();
        if (temp) {
            params.addPart("temp_file", 1);
        }
        params.addPart("file_content", file);
        return params;
    }
}
