/*
 * Passes each load of a URL, file or resource id to Picasso, which fetches and decodes the image
 * off the main thread and then sets it into the target's view.
 */
package ru.welveria.ovsa.tool.picture;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

/**
 * An ImageLoader that draws through Picasso.
 */
public class PicassoImageLoader implements ImageLoader {

    private final Context context;

    @Inject
    public PicassoImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String url, ImageTarget view) {
        // Picasso.with returns the one shared instance, so all loads share its cache.
        Picasso.with(context).load(url).into(view.getView());
    }

    @Override
    public void load(File file, ImageTarget view) {
        Picasso.with(context).load(file).into(view.getView());
    }

    @Override
    public void load(int id, ImageTarget view) {
        Picasso.with(context).load(id).into(view.getView());
    }
}
