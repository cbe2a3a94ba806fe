/*
 * Describes an uploaded media item as Gson reads it, with the picture set coming from
 * file_content. The int flags is_visible, profile_media and temp_file are exposed as booleans that
 * are true only when the value is exactly 1. getId widens the int id for UniqueItem.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.welveria.ovsa.marker.UniqueItem;

public class ImageUpload implements Serializable, Comparable<ImageUpload>, UniqueItem {

	private int id;
	@SerializedName("is_visible")
	private int visible;
	@SerializedName("profile_media")
	private int profileMedia;
	@SerializedName("temp_file")
	private int tempFile;
	private int event;
	private String ppoi;
	private String link;
	private String name;
	private String mime;
	private int position;
	@SerializedName("file_content")
	private PictureSet picture;

	@Override
	public long getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

	public boolean isVisible() {
		return visible == 1;
	}

	public boolean isProfileMedia() {
		return profileMedia == 1;
	}

	public boolean isTempFile() {
		return tempFile == 1;
	}

	public int getEvent() {
		return event;
	}

	public String getPpoi() {
		return ppoi;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getMime() {
		return mime;
	}

	public PictureSet getPicture() {
		return picture;
	}

	@Override
	public int compareTo(ImageUpload another) {
		// Every pair compares as equal, so a stable sort leaves uploads in their existing order.
		return 0;
	}
}
