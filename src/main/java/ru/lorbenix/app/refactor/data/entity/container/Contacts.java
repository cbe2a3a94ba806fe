package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.User;

/**
 * A list of contacts (friends, guests) with the person's selection on it. Contacts are matched by
 * id, as Contact.equals does.
 */
public class Contacts extends EntityContainer<Contact> {

    public Contacts(@NonNull ArrayList<Contact> items) {
        super(items);
    }

    /**
     * Orders by first name (Contact.compareTo).
     */
    public void sort() {
        Collections.sort(items);
    }

    public void selectAll() {
        for (Contact contact : items) contact.setSelected(true);
    }

    public void dropSelection() {
        for (Contact contact : items) contact.setSelected(false);
    }

    /**
     * Selects every contact that is also in the given list; the others keep their state.
     */
    public void selectAllFrom(Contacts selected) {
        for (Contact contact : items) {
            if (selected.findById(contact.getId()) != null) contact.setSelected(true);
        }
    }

    public int countSelected() {
        int count = 0;
        for (Contact contact : items) {
            if (contact.isSelected()) count++;
        }
        return count;
    }

    /**
     * A new container of the selected contacts, or null when none is selected.
     */
    public Contacts generateSelected() {
        ArrayList<Contact> selected = new ArrayList<>();
        for (Contact contact : items) {
            if (contact.isSelected()) selected.add(contact);
        }
        return selected.isEmpty() ? null : new Contacts(selected);
    }

    /**
     * Copies the given contact's fields onto the contact with its id, if there is one.
     */
    public void update(Contact contact) {
        Contact old = findById(contact.getId());
        if (old != null) old.update(contact);
    }

    /**
     * The contact that stands for this user (Contact.getUser is the user's id), or null.
     */
    public Contact findContactByUser(User user) {
        for (Contact contact : items) {
            if (contact.getUser() == user.getId()) return contact;
        }
        return null;
    }

    /**
     * The formatted names in list order, so a name's index is the contact's position.
     */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (Contact contact : items) names.add(contact.getFormattedName());
        return names;
    }

    /**
     * Ids of the guests to invite by SMS, as "4,9"; null when there are none.
     */
    public String generateSmsList() {
        List<Contact> list = new ArrayList<>();
        for (Contact contact : items) {
            if (contact.isPhoneNotificationEnabled()) list.add(contact);
        }
        return list.isEmpty() ? null : toIdsString(list);
    }

    /**
     * Ids of the guests to invite by e-mail, as "4,9"; null when there are none.
     */
    public String generateMailList() {
        List<Contact> list = new ArrayList<>();
        for (Contact contact : items) {
            if (contact.isMailNotificationEnabled()) list.add(contact);
        }
        return list.isEmpty() ? null : toIdsString(list);
    }

    /**
     * The query comes lower-cased; it matches anywhere in the formatted name.
     */
    @Override
    protected boolean applyTextFilter(Contact entity, CharSequence charSequence) {
        return entity.getFormattedName().toLowerCase().contains(charSequence);
    }
}
