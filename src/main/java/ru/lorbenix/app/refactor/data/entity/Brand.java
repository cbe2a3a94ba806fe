/*
 * Read-only brand record with an id, picture set, name and position, and no setters. As a
 * ViewModel, it reports item_brand as its layout.
 */
package ru.lorbenix.app.refactor.data.entity;

import ru.welveria.ovsa.presentation.adapter.ViewModel;
import ru.lorbenix.app.R;

public class Brand implements ViewModel{
    private int id;
    private PictureSet image;
    private String name;
    private int position;

    public int getId() {
        return id;
    }

    public PictureSet getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_brand;
    }
}
