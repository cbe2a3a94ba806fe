package ru.lorbenix.app.refactor.execution.social.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.lorbenix.app.refactor.data.entity.Contact;

/**
 * A user as Mail.ru's users.getInfo answers it; birthday comes as dd.MM.yyyy.
 */
public class MLUser {

    @SerializedName("uid") private String uid;
    @SerializedName("first_name") private String firstName;
    @SerializedName("last_name") private String lastName;
    @SerializedName("email") private String email;
    @SerializedName("pic") private String picture;
    @SerializedName("birthday") private String birthday;

    public String getEmail() {
        return email;
    }

    /**
     * The user as a contact of network 6, or null when the answer has no uid to know it by. An
     * unreadable birthday is left out.
     */
    public Contact toContact() {
        if (uid == null) {
            return null;
        }
        Contact contact = new Contact();
        contact.setSocialId(uid);
        contact.setOrigin(6);
        contact.setFirstName(firstName);
        contact.setLastName(lastName);
        contact.setEmail(email);
        contact.setPictureUrl(picture);
        if (birthday != null) {
            try {
                contact.setBirthday(new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(birthday));
            } catch (ParseException ignored) {
            }
        }
        return contact;
    }
}
