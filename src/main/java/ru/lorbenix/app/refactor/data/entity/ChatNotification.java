/*
 * Gson-filled chat notification holding user, comment and event references as ids, a kind code,
 * the date added and a payment string. Its nested event carries its own id and privacy flag.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChatNotification {
    private int id;
    private NotificationEvent event;
    private int kind;
    /**
     * Kept as an int from JSON; isWatched treats any nonzero value as watched.
     */
    @SerializedName("is_watched")
    private int isWatched;
    @SerializedName("date_added")
    private Date dateAdded;
    private int user;
    private int comment;
    private String payment;

    public static class NotificationEvent {
        private int id;
        /**
         * The JSON key "private" is a Java keyword, so the field is named isPrivate and mapped by
         * annotation.
         */
        @SerializedName("private")
        private boolean isPrivate;

        public int getId() {
            return id;
        }

        public boolean isPrivate() {
            return isPrivate;
        }
    }

    public int getId() {
        return id;
    }

    public NotificationEvent getEvent() {
        return event;
    }

    public int getKind() {
        return kind;
    }

    public boolean isWatched() {
        return isWatched != 0;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public int getUser() {
        return user;
    }

    public int getComment() {
        return comment;
    }

    public String getPayment() {
        return payment;
    }
}
