package ru.welveria.ovsa.tool;

import android.widget.EditText;

/**
 * Reading and shortening of text input.
 */
public class TextTools {

    public static String extract(EditText input) {
        return input.getText().toString();
    }

    public static String extractTrimmed(EditText input) {
        return extract(input).trim();
    }

    /**
     * True when the input holds nothing but spaces.
     */
    public static boolean isTrimmedEmpty(EditText input) {
        return extractTrimmed(input).isEmpty();
    }

    /**
     * Shortens text longer than max to max characters, the last one an ellipsis; shorter text and
     * null come back as they are.
     */
    public static String cut(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max - 1) + "…";
    }
}
