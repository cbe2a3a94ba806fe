/*
 * Chat comment that Gson fills from JSON and that turns itself into multipart request parts when
 * sent. The user arrives wrapped and getUser unwraps it. Media uploads stay as ImageUpload records
 * and become Photo objects lazily for display. Flags travel as ints, and toContact holds -1 to
 * mean no recipient contact, which createMultipartParams then omits.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.lorbenix.app.refactor.data.entity.container.ImageUploads;

public class Comment implements Requestable, Serializable {
    public static final String KEY = "comment";

    public static final int TYPE_OUTGOING = 0;
    public static final int TYPE_INCOMING = 1;

    @SerializedName(value = "event")
    private int event;
    @SerializedName(value = "is_private")
    private int privated;
    @SerializedName(value = "is_watched")
    private int watched;
    @SerializedName(value = "text")
    private String text;
    @SerializedName(value = "user")
    private User.ShittyApiWrapper user;
    @SerializedName(value = "contact")
    private Contact contact;
    @SerializedName(value = "sender")
    private int sender;
    /**
     * -1 is the unset marker; any other value, including 0, is sent as to_contact.
     */
    @SerializedName(value = "to_contact")
    private int toContact = -1;
    @SerializedName("date_added")
    private Date dateAdded;
    @SerializedName("id")
    private int id;
    @SerializedName("token")
    private String guestToken;
    private List<ImageUpload> mediafiles;
    /**
     * transient keeps this cache out of Java serialization and, by Gson's default, out of JSON.
     */
    private transient List<Photo> parsedMediafiles;

    public void setMediafiles(List<ImageUpload> mediafiles) {
        this.mediafiles = mediafiles;
    }

    public List<ImageUpload> getMediafiles() {
        return mediafiles;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    /**
     * Builds the cache once, so a later setMediafiles is not reflected, and mediafiles must be
     * non-null on that first call. Each upload becomes a type 1 Photo, with the 100-size URL as
     * preview and the plain URL as the full image.
     */
    public List<Photo> getParsedMediafiles() {
        if(parsedMediafiles == null) {
            parsedMediafiles = new ArrayList<>();
            for(ImageUpload imageUpload : mediafiles) {
                Photo photo = new Photo();
                photo.setType(1);
                photo.setUrl(imageUpload.getPicture().getUrl100(false));
                photo.setFullUrl(imageUpload.getPicture().getUrl(false));
                parsedMediafiles.add(photo);
            }
        }
        return parsedMediafiles;
    }

    public int getToContact() {
        return toContact;
    }

    public void setToContact(int toContact) {
        this.toContact = toContact;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    /**
     * Only the value 1 counts as private; setPrivate writes 1 or 0.
     */
    public boolean isPrivate() {
        return privated == 1;
    }

    public void setPrivate(boolean priv) {
        this.privated = priv ? 1 : 0;
    }

    public int getWatched() {
        return watched;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public User getUser() {
        return user == null ? null : user.getProfile();
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setUser(User.ShittyApiWrapper user) {
        this.user = user;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Always sends event and text, sending a null text as an empty string. token, is_private and
     * to_contact are added only when set.
     */
    @Override
    public MultipartRequestParams createMultipartParams() {
        MultipartRequestParams params = new MultipartRequestParams();
        params.addPart("event", event);
        if(guestToken != null) {
            params.addPart("token", guestToken);
        }
        if(isPrivate()) {
            params.addPart("is_private", 1);
        }
        if(toContact != -1) {
            params.addPart("to_contact", toContact);
        }
        // mediafiles must be non-null here and must really be an ArrayList, since it is cast for
        // ImageUploads, which renders the ids as one string. An empty list adds no part.
        if(!mediafiles.isEmpty()) {
            params.addPart("mediafiles_list", new ImageUploads(((ArrayList) mediafiles)).toIdsString());
        }
        params.addPart("text", text == null ? "" : text);
        return params;
    }
}
