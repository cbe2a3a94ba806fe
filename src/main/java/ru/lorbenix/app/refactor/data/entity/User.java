/*
 * Represents a user profile that Gson maps from snake_case JSON keys and that can turn itself into
 * multipart request parameters for sending edits. Verification flags are kept as JSON integers and
 * exposed as booleans. Some getters treat the literal text null as a missing value. A nested
 * wrapper holds a User under a profile key.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.lorbenix.app.refactor.app.tool.DateTools;

public class User implements Requestable, Serializable {

    public static final int GENDER_NONE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final String KEY = "user";

    @Getter @Setter @SerializedName("id") private int id;
    @Getter @Setter @SerializedName("first_name") private String firstName;
    @Getter @Setter @SerializedName("last_name") private String lastName;
    @Getter @Setter @SerializedName("email") private String email;
    @Getter @Setter @SerializedName("start_page") private String startPage;
    @Getter @Setter @SerializedName("ppoi") private String ppoi;
    @Getter @Setter @SerializedName("userpic_crop") private String userCrop;
    @Getter @Setter @SerializedName("custom_userpic") private String customUserpic;
    @Getter @Setter @SerializedName("phone") private String phone;
    @Getter @Setter @SerializedName("about") private String about;
    @Getter @Setter @SerializedName("text_status") private String textStatus;
    @Getter @Setter @SerializedName("language") private String lang;
    @Getter @Setter @SerializedName("restore_token") private String restoreToken;
    @Getter @Setter @SerializedName("userpic") private PictureSet userPicture;
    @Getter @Setter @SerializedName("birth_date") private Date birthday;
    @Getter @Setter @SerializedName("is_active") private boolean active;
    @Getter @Setter @SerializedName("is_visible") private int visible;
    @Getter @Setter @SerializedName("is_deleted") private int deleted;
    @Getter @Setter @SerializedName("vip_status") private int vip;
    @Getter @Setter @SerializedName("gender") private int gender;

    /**
     * Kept as int to match the JSON; isMailVerified and isPhoneVerified report true only for
     * exactly 1, so 0, 2 or any other value reads as unverified.
     */
    @SerializedName("is_email_verified") private int mailVerified;
    @SerializedName("is_phone_verified") private int phoneVerified;
    @Getter @Setter @SerializedName("email_subscribe") private int emailSubscribe;

    /**
     * Without SerializedName, Gson maps these fields by their own names, login and password.
     */
    @Getter @Setter private String login;
    @Getter @Setter private String password;

    public String getFullName() {
        return String.format("%s %s", firstName, lastName);
    }

    /**
     * Replaces the Lombok getter, which is not generated when this method exists, and maps the
     * string null to a real null.
     */
    public String getFirstName() {
        return firstName != null && firstName.equals("null") ? null : firstName;
    }

    /**
     * Rejects null, an empty string and a bare +7 with or without a trailing space.
     */
    public boolean isPhoneSet() {
        return phone != null && !phone.isEmpty() && !phone.equals("+7") && !phone.equals("+7 ");
    }

    public boolean isMailVerified() {
        return mailVerified == 1;
    }

    public void setMailVerified(int mailVerified) {
        this.mailVerified = mailVerified;
    }

    public boolean isPhoneVerified() {
        return phoneVerified == 1;
    }

    public void setPhoneVerified(int phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    /**
     * Unlike getFullName, missing parts become empty strings and the result is trimmed: with only
     * lastName X set this returns X, and with neither set it returns an empty string.
     */
    public String getFormattedName() {
        return String.format("%s %s",
                firstName == null ? "" : firstName,
                lastName == null ? "" : lastName).trim();
    }

    /**
     * Replaces the Lombok getter and maps the string null to a real null, as getFirstName does.
     */
    public String getEmail() {
        return email != null && email.equals("null") ? null : email;
    }

    @Override
    public MultipartRequestParams createMultipartParams() {
        MultipartRequestParams requestParams = new MultipartRequestParams();
        requestParams.addPart("first_name", firstName);
        requestParams.addPart("last_name", lastName);
        requestParams.addPart("email", email);
        requestParams.addPart("phone", phone == null ? "" : phone);
        if(textStatus != null) {
            requestParams.addPart("text_status", textStatus);
        }
        if(birthday != null) {
            requestParams.addPart("birth_date", DateTools.formatDottedDate(birthday));
        }
        return requestParams;
    }

    /**
     * Holds a single User so that Gson can read a response whose user sits under a profile key.
     */
    public static class ShittyApiWrapper implements Serializable {

        @Getter
        private User profile;

        public ShittyApiWrapper(User profile) {
            this.profile = profile;
        }
    }
}
