/*
 * Read-only record with a name, picture set and search text. Its brand and category ids are
 * nullable Integers, which stay null rather than zero when unset.
 */
package ru.lorbenix.app.refactor.data.entity;

public class BrandCategory {
    private String name;
    private Integer brand;
    private PictureSet image;
    private Integer category;
    private String search;

    public String getName() {
        return name;
    }

    public Integer getBrand() {
        return brand;
    }

    public PictureSet getImage() {
        return image;
    }

    public Integer getCategory() {
        return category;
    }

    public String getSearch() {
        return search;
    }
}
