package ru.lorbenix.app.refactor.app.tool;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Photo;

public class BgTool {
    /**
     * Maps category 1–6 to its drawable and shows it in view; any other nonzero value shows the
     * default drawable. Returns the resource id it used.
     */
    public static int processBg(int category, ImageView view) {
        int bg = R.drawable.joy_bg_create_event_details;
        // For 0 the view is never touched, so it may be null here.
        if(category == 0) {
            return bg;
        }
        switch (category) {
            case 1:
                bg = R.drawable.joy_cat_balloons;
                break;
            case 2:
                bg = R.drawable.joy_cat_party;
                break;
            case 3:
                bg = R.drawable.joy_cat_wedding;
                break;
            case 4:
                bg = R.drawable.joy_cat_kids;
                break;
            case 5:
                bg = R.drawable.joy_cat_newhouser;
                break;
            case 6:
                bg = R.drawable.joy_cat_corporate;
                break;
        }
        view.setImageResource(bg);
        return bg;
    }

    public static void processBgFromPhoto(ImageView bg, Photo photo) {
        // Type 1 and unknown types leave the image as it was.
        switch (photo.getType()) {
            case 0://set from file
                bg.setImageDrawable(Drawable.createFromPath(photo.getFile().getPath()));
                break;
            case 2://set from category
                bg.setImageDrawable(photo.getDrawable());
                break;
            default:
                break;
        }
    }
}
