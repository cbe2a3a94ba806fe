/*
 * Holds the server's guest votes as three contact lists plus totals. setStatuses matches each
 * voter by id against a supplied Contacts container and writes a value on the matching contact,
 * going through arriving, then not arriving, then not sure, so a contact found in several lists
 * keeps the last one. getContactVote instead checks list membership through Contact.equals, which
 * compares ids, and getArrivingTitle turns a status into a string resource.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;

public class GuestVotes {

	public static final String KEY = "guest_votes";

	@SerializedName("not_arriving")
	private List<Contact> notArriving;
	private List<Contact> arriving;
	@SerializedName("not_sure")
	private List<Contact> notSure;
	private Amounts amounts;

	public Amounts getAmounts() {
		return amounts;
	}

	public List<Contact> getArriving() {
		return arriving;
	}

	public List<Contact> getNotSure() {
		return notSure;
	}

	public List<Contact> getNotArriving() {
		return notArriving;
	}

	public Contacts setStatuses(Contacts contacts) {
		// All three lists must be non-null; voters with no match in contacts are skipped.
		for (Contact voter : arriving) {
			Contact contact = contacts.findById(voter.getId());
			if (contact != null)
				contact.setArrivingStatus(R.string.string_contact_status_arriving);
		}
		for (Contact voter : notArriving) {
			Contact contact = contacts.findById(voter.getId());
			if (contact != null)
				contact.setArrivingStatus(R.string.string_contact_status_not_arriving);
		}
		for (Contact voter : notSure) {
			Contact contact = contacts.findById(voter.getId());
			if (contact != null)
				contact.setArrivingStatus(R.string.string_contact_status_not_sure);
		}
		return contacts;
	}

	public int getContactVote(Contact contact) {
		return arriving.contains(contact) ? Contact.STATUS_ARRIVING :
				notSure.contains(contact) ? Contact.STATUS_NOT_SURE :
						notArriving.contains(contact) ? Contact.STATUS_NOT_ARRIVING : Contact.STATUS_UNKNOWN;

	}

	public static int getArrivingTitle(int vote){
		// STATUS_UNKNOWN and any other value fall through to the question title.
		switch (vote){
			case Contact.STATUS_ARRIVING:
				return R.string.string_you_go;
			case Contact.STATUS_NOT_ARRIVING:
				return R.string.string_you_not_go;
			case Contact.STATUS_NOT_SURE:
				return R.string.string_you_not_sure;
		}
		return R.string.string_will_you_go;
	}

}
