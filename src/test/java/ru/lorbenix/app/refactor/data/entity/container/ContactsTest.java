/*
 * Builds Contacts from Contact objects made in memory, then checks sorting by first name,
 * filtering by part of a name, selection carried over by id, and the comma-joined id strings. Each
 * test builds its own list through the two helpers, so no state passes between tests.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ru.lorbenix.app.refactor.data.entity.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ContactsTest {

    private static Contact contact(int id, String first, String last) {
        Contact contact = new Contact();
        contact.setId(id);
        contact.setFirstName(first);
        contact.setLastName(last);
        return contact;
    }

    private static Contacts contacts(Contact... items) {
        // The items are copied into a new ArrayList, so Contacts gets a resizable list rather than
        // the fixed-size view that Arrays.asList returns.
        return new Contacts(new ArrayList<>(Arrays.asList(items)));
    }

    @Test
    public void sortsByFirstNameAndFiltersByNamePart() {
        Contacts contacts = contacts(contact(4, "Vera", "Orlova"), contact(9, "Anna", "Petrova"));
        contacts.sort();
        assertEquals("Anna Petrova", contacts.get(0).getFormattedName());
        // Asking for an index past the two stored contacts is expected to give null rather than
        // throw.
        assertNull(contacts.get(2));
        // The lowercase part is expected to match inside the capitalised last name of contact 4,
        // so the match ignores case and looks at last names.
        assertEquals(1, contacts.filter("orl").size());
        assertEquals(4, contacts.filter("orl").get(0).getId());
    }

    @Test
    public void aMissingFirstNameSortsAsAnEmptyOne() {
        Contacts contacts = contacts(contact(4, "Vera", null), contact(7, null, "Orlov"), contact(9, "Anna", null));
        contacts.sort();
        // A null first name counts as empty and sorts first, so contact 7 leads, then 9 and 4
        // follow by first name, giving "7,9,4".
        assertEquals("7,9,4", contacts.toIdsString());
    }

    @Test
    public void selectionCarriesOverByIdAndEmptySelectionIsNull() {
        Contacts contacts = contacts(contact(4, "Vera", null), contact(9, "Anna", null));
        // With nothing selected, generateSelected is expected to return null, not an empty
        // Contacts.
        assertNull(contacts.generateSelected());
        // The source holds id 9 under a different first name, so selection is matched by id alone
        // and names are not compared.
        contacts.selectAllFrom(contacts(contact(9, "other", null)));
        assertEquals(1, contacts.countSelected());
        assertEquals("9", contacts.generateSelected().toIdsString());
        contacts.dropSelection();
        assertEquals(0, contacts.countSelected());
    }

    @Test
    public void idsStringsListInvitedGuestsOrNull() {
        Contact sms = contact(4, "Vera", null);
        sms.setPhoneNotificationEnabled(true);
        Contacts guests = contacts(sms, contact(9, "Anna", null));
        assertEquals("4,9", guests.toIdsString());
        // Only contact 4 has phone notification enabled, so the SMS list is "4"; nothing here
        // turns on mail, so the mail list is null rather than an empty string.
        assertEquals("4", guests.generateSmsList());
        assertNull(guests.generateMailList());
    }
}
