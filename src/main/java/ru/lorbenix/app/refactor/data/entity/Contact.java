/*
 * Models a contact that Gson fills from server JSON, that screens can carry through Java
 * serialization, and that goes back to the server as multipart parts through
 * createMultipartParams. Identity is the numeric id alone: equals, hashCode and getId all use it,
 * so lists and sets treat contacts with the same id as one. update copies the profile fields from
 * another instance onto this one, leaving selection and arrival status untouched. Picture lookups
 * fall back from the PictureSet sizes to the plain pictureUrl.
 */
package ru.lorbenix.app.refactor.data.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.welveria.ovsa.marker.UniqueItem;
import ru.lorbenix.app.refactor.app.tool.DateTools;

public class Contact implements Serializable, Comparable<Contact>, Requestable, UniqueItem {

	public static final String KEY = "contact";
	public static final String KEY_SELECTED = "selected";
	public static final String KEY_ACTION = "action";

	/**
	 * Vote states; GuestVotes.getContactVote returns these and GuestVotes.getArrivingTitle maps
	 * them to string resources.
	 */
	public static final int STATUS_UNKNOWN = 0;
	public static final int STATUS_ARRIVING = 1;
	public static final int STATUS_NOT_SURE = 2;
	public static final int STATUS_NOT_ARRIVING = 3;

	@SerializedName("id")
	private int id;
	@SerializedName("phone")
	private String phone;
	/**
	 * Has no SerializedName, so Gson matches it by the field name user; update never copies it.
	 */
	private int user;
	@SerializedName("picture_url")
	private String pictureUrl;
	@SerializedName("origin")
	private int origin;
	@SerializedName("birthday")
	private Date birthday;
	@SerializedName("first_name")
	private String firstName;
	@SerializedName("last_name")
	private String lastName;
	@SerializedName("email")
	private String email;
	@SerializedName("skype")
	private String skype;
	@SerializedName("viber")
	private String viber;
	/**
	 * Kept as an int because the JSON carries 1 or 0; isVerified is true only for exactly 1.
	 */
	@SerializedName("is_verified")
	private int verified;
	@SerializedName("invitation_url")
	private String invitationUrl;
	private PictureSet picture;

	private boolean selected = false;
	private boolean phoneNotificationEnabled = false;
	private boolean mailNotificationEnabled = false;

	/**
	 * Transient, so Java serialization and Gson both drop it; contactUriString keeps its text form
	 * across that round trip.
	 */
	private transient Uri contactPhoto;
	private String contactUriString;
	@SerializedName("social_id")
	private String socialId;

	private int arrivingStatus = 0;

	@Override
	public long getId() {
		return id;
	}

	public boolean isPhoneNotificationEnabled() {
		return phoneNotificationEnabled;
	}

	public void setPhoneNotificationEnabled(boolean phoneNotificationEnabled) {
		this.phoneNotificationEnabled = phoneNotificationEnabled;
	}

	public boolean isMailNotificationEnabled() {
		return mailNotificationEnabled;
	}

	public void setMailNotificationEnabled(boolean mailNotificationEnabled) {
		this.mailNotificationEnabled = mailNotificationEnabled;
	}

	public boolean isPhoneSet() {
		// A bare +7 prefix, with or without a trailing space, counts as no phone.
		return phone != null && !phone.isEmpty() && !phone.equals("+7") && !phone.equals("+7 ");
	}

	public int getUser() {
		return user;
	}

	public String getInvitationUrl() {
		return invitationUrl;
	}

	public String getInvitationHash() {
		String hash = null;
		try {
			// Takes the part after the first /event/, up to any second one, so a url ending
			// /event/ab12 gives ab12; a null url or one without the marker throws, and the catch
			// leaves the hash null.
			hash = invitationUrl.split("/event/")[1];
		} catch (Exception ignored) {
			//do nothing
		}
		return hash;
	}

	public boolean isMailSet() {
		return email != null && !email.isEmpty();
	}

	public Contact() {

	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public int getArrivingStatus() {
		return arrivingStatus;
	}

	public void setArrivingStatus(int arrivingStatus) {
		this.arrivingStatus = arrivingStatus;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSkype() {
		return skype;
	}

	public void setSkype(String skype) {
		this.skype = skype;
	}

	public String getViber() {
		return viber;
	}

	public void setViber(String viber) {
		this.viber = viber;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public boolean isVerified() {
		return verified == 1;
	}

	public void setVerified(boolean verified) {
		this.verified = verified ? 1 : 0;
	}

	public String getFormattedName() {
		// Null parts become empty and trim removes the joining space, so Ann with no last name
		// gives Ann and two nulls give an empty string.
		return String.format("%s %s", firstName == null ? "" : firstName,
				lastName == null ? "" : lastName).trim();
	}

	public void setPicture(PictureSet picture) {
		this.picture = picture;
	}

	public PictureSet getPicture() {
		return picture;
	}

	public Uri getContactPhoto() {
		return contactPhoto;
	}

	public void setContactPhoto(Uri contactPhoto) {
		// A null argument is ignored, so the old photo and its string stay; this is why update
		// keeps this photo when the source has none.
		if (contactPhoto != null) {
			this.contactPhoto = contactPhoto;
			this.contactUriString = contactPhoto.toString();
		}
	}

	public String getContactUriString() {
		return contactUriString;
	}

	public String getSmallPicture() {
		// Uses the 100 size only when it is non-null and non-empty, then falls back to pictureUrl,
		// and returns null rather than an empty string.
		if (picture != null && picture.getUrl100(false) != null) {
			if (!picture.getUrl100(false).isEmpty()) return picture.getUrl100(false);
		}
		if (pictureUrl != null && !pictureUrl.isEmpty()) return pictureUrl;
		return null;
	}

	public String getBigPicture() {
		// Same fallback order as getSmallPicture, using the 400 size.
		if (picture != null && picture.getUrl400(false) != null) {
			if (!picture.getUrl400(false).isEmpty()) return picture.getUrl400(false);
		}
		if (pictureUrl != null && !pictureUrl.isEmpty()) return pictureUrl;
		return null;
	}

	@Override
	public int compareTo(Contact another) {
		// A null argument makes the comparison throw, which the catch turns into 0, so it sorts as
		// equal.
		int result = 0;
		try {
			// A missing first name sorts as an empty one.
			result = (this.firstName == null ? "" : this.firstName)
					.compareTo(another.getFirstName() == null ? "" : another.getFirstName());
		} catch (Exception ignored) {
			//do nothing
		}
		return result;
	}

	public void update(Contact contact) {
		// Copies profile fields only; id, user, invitationUrl, selected and arrivingStatus keep
		// this instance's values.
		this.setBirthday(contact.getBirthday());
		this.setContactPhoto(contact.getContactPhoto());
		this.setEmail(contact.getEmail());
		this.setFirstName(contact.getFirstName());
		this.setLastName(contact.getLastName());
		this.setOrigin(contact.getOrigin());
		this.setPhone(contact.getPhone());
		this.setPictureUrl(contact.getPictureUrl());
		this.setSkype(contact.getSkype());
		this.setSocialId(contact.getSocialId());
		this.setViber(contact.getViber());
		this.setVerified(contact.isVerified());
		this.setPicture(contact.getPicture());
		this.setPhoneNotificationEnabled(contact.isPhoneNotificationEnabled());
		this.setMailNotificationEnabled(contact.isMailNotificationEnabled());
	}

	@Override
	public MultipartRequestParams createMultipartParams() {
		MultipartRequestParams requestParams = new MultipartRequestParams();
		// first_name and origin are always sent; every other part is added only when set, and pk
		// is left out while id is 0.
		requestParams.addPart("first_name", firstName);
		requestParams.addPart("origin", origin);
		if (lastName != null) requestParams.addPart("last_name", lastName);
		if (id != 0) requestParams.addPart("pk", id);
		if (socialId != null) requestParams.addPart("social_id", socialId);
		if (email != null) requestParams.addPart("email", email);
		if (pictureUrl != null) requestParams.addPart("picture_url", pictureUrl);
		if (phone != null) requestParams.addPart("phone", phone);
		// Sent as text in the DateTools dotted format rather than as a Date.
		if (birthday != null)
			requestParams.addPart("birthday", DateTools.formatDottedDate(birthday));

		return requestParams;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Contact contact = (Contact) o;

		// Only id counts, so two contacts that both have id 0 are equal; hashCode returns the same
		// id to stay consistent with this.
		return id == contact.id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
