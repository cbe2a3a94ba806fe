/*
 * Models an event for both directions of server traffic: fromJson parses JSON with custom Gson
 * deserializers, while createMultipartParams and the inner EditEventRequest turn the fields back
 * into request data. Flags the server sends as 1 or 0 are kept as ints, with boolean getters true
 * only for 1 and setters that write 1 or 0. Guests, selected products and image uploads live in
 * container types whose toIdsString output is sent as id parts. Sorting puts later dates first,
 * identity combines id and name, and toJsonString returns only text stored by setRawJson.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.welveria.ovsa.marker.UniqueItem;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.data.entity.common.Gsonable;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;
import ru.lorbenix.app.refactor.data.entity.container.ImageUploads;
import ru.lorbenix.app.refactor.data.entity.container.Photos;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.ContactsDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.DateDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.EventDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.GiftsDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.LocationDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.PhotosDeserializer;

public class Event implements Serializable, Requestable, UniqueItem,
		Comparable<Event>, Gsonable {

	public static final String KEY_EVENT = "event";
	public static final String KEY_EVENT_EDIT = "event_edit";

	public static final int TYPE_CURRENT = 0;
	public static final int TYPE_PAST = 1;
	public static final int TYPE_GUEST = 2;
	public static final int TYPE_PAST_GUEST = 3;
	private int id;
	private String name;
	private String description;
	private String template;
	private Date date;
	private String address;
	@SerializedName("is_draft")
	private int draft;
	/**
	 * Not filled from the parsed fields; toJsonString returns whatever setRawJson stored, or null
	 * if it was never called.
	 */
	private String rawJson;
	@SerializedName("date_added")
	private Date dateAdded;
	@SerializedName("date_modified")
	private Date dateModified;

	/**
	 * Defaults to 0, as do the next two flags, so sms_inform, email_inform and show_guests go out
	 * as 0 unless a setter turned them on.
	 */
	@SerializedName("sms_inform")
	private int notifiedBySms = 0;
	@SerializedName("email_inform")
	private int notifiedByMail = 0;
	@SerializedName("show_guests")
	private int guestShown = 0;
	private Contacts guests;
	private InviteStyle templateStyle;
	@SerializedName("organizer")
	private User user;
	@SerializedName("guest_votes")
	private GuestVotes guestVotes;

	@SerializedName("selected_presents")
	private Gifts presents;
	private Products selectedProducts;
	@SerializedName("mediafiles")
	private List<ImageUpload> mediaFiles;

	private boolean editable;
	private boolean selected;
	private LatLng location;

	/**
	 * Transient, so serialization drops it; its file is attached as the picture part only while
	 * this instance holds it.
	 */
	private transient Photo background;
	private PictureSet picture;
	private ImageUpload newBgPhoto;

	/**
	 * Sent as the kind part; EditEventRequest sends it as text, so 0 becomes "0".
	 */
	private int kind = 0;
	private ImageUploads imageUploads;

	private boolean guestEvent;

	private List<ChatNotification> chatNotifications;
	private ArrayList<Long> productIds;

	public GuestVotes getGuestVotes() {
		return guestVotes;
	}

	@Override
	public long getId() {
		return id;
	}

	public ImageUpload getNewBgPhoto() {
		return newBgPhoto;
	}

	public void setNewBgPhoto(ImageUpload newBgPhoto) {
		this.newBgPhoto = newBgPhoto;
	}

	public List<ChatNotification> getChatNotifications() {
		return chatNotifications;
	}

	public void setChatNotifications(List<ChatNotification> chatNotifications) {
		this.chatNotifications = chatNotifications;
	}

	public boolean isGuestEvent() {
		return guestEvent;
	}

	public void setGuestEvent(boolean guestEvent) {
		this.guestEvent = guestEvent;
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

	public Gifts getPresents() {
		return presents;
	}

	public void setGuests(Contacts guests) {
		this.guests = guests;
	}

	public void setPresents(Gifts presents) {
		this.presents = presents;
	}

	public Products getSelectedProducts() {
		return selectedProducts;
	}

	public void setSelectedProducts(Products selectedProducts) {
		this.selectedProducts = selectedProducts;
	}

	public ArrayList<Long> getProductIds() {
		return productIds;
	}

	public Contacts getGuests() {
		return guests;
	}

	public Date getDate() {
		return date;
	}

	public String getTemplate() {
		return template;
	}

	public ImageUploads getImageUploads() {
		return imageUploads;
	}

	public Photo getBackground() {
		return background;
	}

	public PictureSet getPicture() {
		return picture;
	}

	public void setBackground(Photo background) {
		this.background = background;
	}

	public boolean isEditable() {
		// Computed from date against the current moment; date must be non-null, and an event dated
		// exactly now is not editable.
		return date.after(new Date());
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setImageUploads(ArrayList<ImageUpload> uploads) {
		// Wraps the list in a new ImageUploads container, replacing any earlier one.
		this.imageUploads = new ImageUploads(uploads);
	}

	public List<ImageUpload> getMediaFiles() {
		return mediaFiles;
	}

	public void setMediaFiles(List<ImageUpload> mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	public void setRawJson(String rawJson) {
		this.rawJson = rawJson;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(Date dateAdded) {
		this.dateAdded = dateAdded;
	}

	public Date getDateModified() {
		return dateModified;
	}

	public void setDateModified(Date dateModified) {
		this.dateModified = dateModified;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public LatLng getLocation() {
		return location;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public InviteStyle getTemplateStyle() {
		return templateStyle;
	}

	public void setTemplateStyle(InviteStyle templateStyle) {
		this.templateStyle = templateStyle;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public boolean isDraft() {
		return draft == 1;
	}

	/**
	 * Stored as 1 or 0 to match the server's is_draft.
	 */
	public void setDraft(boolean draft) {
		this.draft = draft ? 1 : 0;
	}

	public boolean isNotifiedBySms() {
		return notifiedBySms == 1;
	}

	public void setNotifiedBySms(boolean notifiedBySms) {
		this.notifiedBySms = notifiedBySms ? 1 : 0;
	}

	public boolean isNotifiedByMail() {
		return notifiedByMail == 1;
	}

	public void setNotifiedByMail(boolean notifiedByMail) {
		this.notifiedByMail = notifiedByMail ? 1 : 0;
	}

	public boolean isGuestShown() {
		return guestShown == 1;
	}

	public void setGuestShown(boolean guestShown) {
		this.guestShown = guestShown ? 1 : 0;
	}

	@Override
	public MultipartRequestParams createMultipartParams() {
		MultipartRequestParams requestParams = new MultipartRequestParams();

		// These four parts are added whatever their values.
		requestParams.addPart("name", this.name);
		requestParams.addPart("description", this.description);
		requestParams.addPart("kind", this.kind);
		requestParams.addPart("address", this.address);

		if (background != null) {
			requestParams.addPart("picture", background.getFile());
		}
		// When both are set, two template parts go out, the style name first and then the raw
		// template.
		if (templateStyle != null) {
			requestParams.addPart("template", templateStyle.getName());
		}
		if (template != null) {
			requestParams.addPart("template", template);
		}
		// attached_media is skipped for a missing or empty upload list.
		if (imageUploads != null && !imageUploads.getItems().isEmpty()) {
			requestParams.addPart("attached_media", imageUploads.toIdsString());
		}
		if (selectedProducts != null) {
			requestParams.addPart("presents", selectedProducts.toIdsString());
		}
		if (location != null) {
			// Latitude and longitude joined by a bar, so 55.75 and 37.62 give 55.75|37.62.
			requestParams.addPart("location", String.format("%s|%s", location.latitude, location.longitude));
		}
		requestParams.addPart("sms_inform", notifiedBySms);
		requestParams.addPart("email_inform", notifiedByMail);
		requestParams.addPart("show_guests", guestShown);
		// Always sent, formatted by DateTools.formatRequestDate.
		requestParams.addPart("date", DateTools.formatRequestDate(date));
		if (guests != null) {
			// Guest ids go out whenever guests is set; the sms and mail lists are added only when
			// the container returns a non-null string.
			requestParams.addPart("guests_list", guests.toIdsString());
			String smsList = guests.generateSmsList();
			if (smsList != null) {
				requestParams.addPart("guests_sms_list", smsList);
			}
			String mailList = guests.generateMailList();
			if (mailList != null) {
				requestParams.addPart("guests_mail_list", mailList);
			}
		}
		return requestParams;
	}

	@Override
	public int compareTo(Event another) {
		// Arguments are reversed, so later dates sort first: an event on the 10th comes before one
		// on the 5th. Both dates must be non-null.
		return another.date.compareTo(this.date);
	}

	@Override
	public String toJsonString() {
		// Returns the stored raw text, not a fresh serialization of the current fields.
		return rawJson;
	}

	public static Event fromJson(String json) {
		// A new Gson is built on each call; registering EventDeserializer for Event.class makes it
		// handle the top-level object, and the other adapters apply wherever their types are
		// parsed.
		Gson gson = new GsonBuilder()
				.serializeNulls()
				.registerTypeAdapter(Date.class, new DateDeserializer())
				.registerTypeAdapter(Event.class, new EventDeserializer())
				.registerTypeAdapter(Contacts.class, new ContactsDeserializer())
				.registerTypeAdapter(Gifts.class, new GiftsDeserializer())
				.registerTypeAdapter(LatLng.class, new LocationDeserializer())
				.registerTypeAdapter(Photos.class, new PhotosDeserializer())
				.create();
		return gson.fromJson(json, Event.class);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Event event = (Event) o;

		// Both id and name must match; name is dereferenced, so it has to be set on this instance.
		return id == event.id && name.equals(event.name);

	}

	@Override
	public int hashCode() {
		int result = id;
		// Mixes the same two fields equals uses with a multiplier of 31: id 2 gives 62 plus the
		// name's hash.
		result = 31 * result + name.hashCode();
		return result;
	}

	public EditEventRequest createEditRequest() {
		return new EditEventRequest(this);
	}

	public void setProductIds(ArrayList<Long> productIds) {
		this.productIds = productIds;
	}

	/**
	 * Inner class, so each request is built from an Event instance; Gson writes its fields under
	 * their names or the SerializedName given.
	 */
	public class EditEventRequest {

		private String name;
		private String description;
		private String date;
		private String template;
		private String address;
		@SerializedName("guests_list")
		private String guests;
		private String kind;
		@SerializedName("show_guests")
		private int showGuests;
		@SerializedName("background_media_pk")
		private Long newBackgroundPk;
		@SerializedName("add_presents")
		private String addPresents;
		@SerializedName("remove_presents")
		private String removePresents;
		@SerializedName("attached_media")
		private String attachedMedia;
		private String presents;


		/**
		 * Takes a snapshot of the event's values at construction, so later edits to the event do
		 * not change it.
		 */
		public EditEventRequest(Event event) {
			this.name = event.getName();
			this.description = event.getDescription();
			this.date = DateTools.formatRequestDate(event.getDate());
			if (event.getTemplateStyle() != null)
				this.template = event.getTemplateStyle().getName();
			this.address = event.getAddress();
			// Requires guests to be set on the event.
			this.guests = event.getGuests().toIdsString();
			this.showGuests = event.guestShown;
			// newBackgroundPk stays null when there is no new background photo.
			if(event.getNewBgPhoto()!=null)
				this.newBackgroundPk = event.getNewBgPhoto().getId();
			if(event.getSelectedProducts() != null && !event.getSelectedProducts().isEmpty()){
				StringBuilder toAdd = new StringBuilder();
				StringBuilder toRemove = new StringBuilder();

				// Products marked TO_ADD go to presents and those marked TO_REMOVE to
				// removePresents; any other status is skipped.
				for(Product product : event.getSelectedProducts().getItems()){
					switch (product.getEditStatus()){
						case TO_ADD:
							toAdd.append(",").append(product.getId());
							break;
						case TO_REMOVE:
							toRemove.append(",").append(product.getId());
							break;
					}
				}
				if(toRemove.length()>0){
					// Each id was appended with a leading comma, so dropping the first character
					// gives the list: ids 5 and 8 build ,5,8 and yield 5,8.
					removePresents = toRemove.toString().substring(1, toRemove.length());
				}
				if(toAdd.length()>0) {
					presents = toAdd.toString().substring(1, toAdd.length());
				}
			}
			if(event.getImageUploads()!=null){
				// Unlike createMultipartParams, this sends the ids whenever the container exists,
				// even if it is empty.
				attachedMedia = event.getImageUploads().toIdsString();
			}

			kind = String.valueOf(event.getKind());
		}
	}
}
