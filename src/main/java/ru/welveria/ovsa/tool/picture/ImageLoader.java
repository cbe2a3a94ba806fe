/*
 * Loads an image from a URL, a file or an integer id into an ImageTarget.
 */
package ru.welveria.ovsa.tool.picture;

import java.io.File;

public interface ImageLoader {
    void load(String url, ImageTarget view);

    void load(File file, ImageTarget view);

    void load(int id, ImageTarget view);
}
