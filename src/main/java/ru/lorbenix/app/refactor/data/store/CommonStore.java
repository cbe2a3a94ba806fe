/*
 * Keeps app-wide session data, either only in fields or in fields backed by a Storage under fixed
 * string keys. Balance, user and last social network are read from storage lazily on the first get
 * and then cached in the field, and their setters update field and storage together. Chat
 * notifications, active products and the active and push events live only in memory. Invite styles
 * are stored as one JSON string, and the device is read from storage on every call.
 */
package ru.lorbenix.app.refactor.data.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.welveria.ovsa.data.storage.Storage;
import ru.lorbenix.app.refactor.data.entity.Balance;
import ru.lorbenix.app.refactor.data.entity.Device;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.entity.container.ChatNotifications;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.execution.network.Keys;

/**
 * As a singleton, the cached fields are shared by every class that injects this store, so a value
 * set here is seen by all of them.
 */
@Singleton
public class CommonStore {

    public static final String SETTINGS = "LORBENIX_SETTINGS";

    private Balance userBalance;
    private Storage storage;
    private User user;
    private Products activeProducts;
    private Event activeEvent;
    private Event pushEvent;
    private ChatNotifications chatNotifications;
    private Integer lastLoggedInSocialNetwork;

    @Inject
    public CommonStore(Storage storage) {
        this.storage = storage;
    }

    public Balance getUserBalance() {
        // A null field means not yet loaded; if storage also has nothing, the field stays null and
        // each later call reads storage again.
        if(userBalance == null) userBalance = storage.get("balance", Balance.class);
        return userBalance;
    }

    public void setUserBalance(Balance userBalance) {
        this.userBalance = userBalance;
        storage.save("balance", userBalance);
    }

    public User getUser() {
        // Unlike getCachedUser, this reads storage only once and then serves the field, so it
        // returns whatever setUser last set.
        if(user == null) user = getCachedUser();
        return user;
    }

    public synchronized ChatNotifications getChatNotifications() {
        return chatNotifications;
    }

    public synchronized void setChatNotifications(ChatNotifications chatNotifications) {
        this.chatNotifications = chatNotifications;
    }

    public synchronized Products getActiveProducts() {
        return activeProducts;
    }

    public synchronized void setActiveProducts(Products activeProducts) {
        this.activeProducts = activeProducts;
    }

    public Device getFcmDevice() {
        return storage.get("fcm_device", Device.class);
    }

    public void saveDevice(Device device) {
        storage.save("fcm_device", device);
    }

    public Event getActiveEvent() {
        return activeEvent;
    }

    public void setActiveEvent(Event activeEvent) {
        this.activeEvent = activeEvent;
    }

    public User getCachedUser() {
        return storage.get("user", User.class);
    }

    public void setUser(User user) {
        this.user = user;
        storage.save("user", user);
    }

    public int getLastLoggedInSocialNetwork() {
        if(lastLoggedInSocialNetwork == null) lastLoggedInSocialNetwork = storage.get("social_credentials", Integer.class);
        // Nothing stored yields -1, so callers never unbox a null Integer.
        return lastLoggedInSocialNetwork == null ? -1 : lastLoggedInSocialNetwork;
    }

    public void setLastLoggedInSocialNetwork(int lastLoggedInSocialNetwork) {
        this.lastLoggedInSocialNetwork = lastLoggedInSocialNetwork;
        storage.save("social_credentials", lastLoggedInSocialNetwork);
    }

    public void saveInviteStyles(List<InviteStyle> styles) {
        Type styleListType = new TypeToken<List<InviteStyle>>(){}.getType();
        String json = new Gson().toJson(styles, styleListType);
        storage.save(Keys.INVITE_STYLES, json);
    }

    public List<InviteStyle> getCachedStyles() {
        String json = storage.get(Keys.INVITE_STYLES, String.class);
        // Null when styles were never saved.
        if(json == null) return null;
        // Without the TypeToken Gson would not know the element type and would build maps instead
        // of InviteStyle objects.
        Type styleListType = new TypeToken<List<InviteStyle>>(){}.getType();
        return new Gson().fromJson(json, styleListType);
    }

    public String getStyleFormattedNameForName(String name) {
        List<InviteStyle> styleList = getCachedStyles();
        if(styleList != null) {
            for (InviteStyle style: styleList) {
                // There is no break, so a replaced name is compared against the remaining styles:
                // with styles (a to b) then (b to c), input a returns c. name must be non-null
                // whenever styles are cached, since name.equals is called on it.
                if(name.equals(style.getName())) name = style.getFormattedName();
            }
        }
        return name;
    }

    public Event getPushEvent() {
        return pushEvent;
    }

    public void setPushEvent(Event pushEvent) {
        this.pushEvent = pushEvent;
    }

}
