/*
 * Describes an invitation card style read from JSON, whose name encodes a style type and a number,
 * such as party_3. The type and number are parsed lazily from that name the first time getType or
 * getFormattedName finds type still null. Localized titles for each type live in a static map that
 * initStyleNames fills from Android string resources, so initStyleNames must run before
 * titleForType or getFormattedName.
 */
package ru.lorbenix.app.refactor.data.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import ru.lorbenix.app.R;

/**
 * Пригласительная открытка
 */

public class InviteStyle implements Serializable {

    public static final String KEY = "invite_style";

    @Getter @Setter @SerializedName("image_url") private String url;
    @Getter @Setter private String name;
    @Setter private Type type;
    private int index;

    private static Map<Type, String> STYLE_NAMES;

    /**
     * Rebuilds the map from scratch on each call, so calling it again with another Context
     * replaces every title.
     */
    public static void initStyleNames(Context context) {
        STYLE_NAMES = new HashMap<>();
        STYLE_NAMES.put(Type.PARTY, context.getString(R.string.string_style_name_party));
        STYLE_NAMES.put(Type.BIRTHDAY, context.getString(R.string.string_style_name_birthday));
        STYLE_NAMES.put(Type.KIDS, context.getString(R.string.string_style_name_kids));
        STYLE_NAMES.put(Type.CORPORATIVE, context.getString(R.string.string_style_name_corporate));
        STYLE_NAMES.put(Type.NEWHOUSER, context.getString(R.string.string_style_name_newhouse));
        STYLE_NAMES.put(Type.MARRIES, context.getString(R.string.string_style_name_wedding));
        STYLE_NAMES.put(Type.VIP, context.getString(R.string.string_style_name_vip));
        STYLE_NAMES.put(Type.DEFAULT, context.getString(R.string.string_style_name_default));
    }

    public static String titleForType(Type type) {
        return STYLE_NAMES.get(type);
    }

    public Type getType() {
        if(type == null) {
            parseType();
        }
        return type;
    }

    /**
     * For the name party_3 this yields the PARTY title, then a numero sign, then 3.
     */
    public String getFormattedName() {
        if(type == null) {
            parseType();
        }
        return String.format("%s \u2116%d", STYLE_NAMES.get(type), index);
    }

    /**
     * Splits on underscores, reads the second part as index and uppercases the first to match an
     * enum constant; errors are printed and swallowed, leaving type null so the next getter call
     * parses again.
     */
    private void parseType() {
        try {
            String[] arr = name.split("_");
            index = Integer.parseInt(arr[1]);
            type = Type.valueOf(arr[0].toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum Type {
        PARTY,
        BIRTHDAY,
        KIDS,
        CORPORATIVE,
        NEWHOUSER,
        MARRIES,
        DEFAULT,
        VIP,
    }
}
