/*
 * Read-only holder for a device registration that Gson maps from dev_id, reg_id, is_active and
 * name; with no setters, its values come only from deserialization.
 */
package ru.lorbenix.app.refactor.data.entity;

import com.google.gson.annotations.SerializedName;

public class Device {

	public static final String KEY = "fcm_device";

	@SerializedName("dev_id")
	private String devId;
	@SerializedName("reg_id")
	private String regId;
	@SerializedName("is_active")
	private boolean isActive;
	private String name;

	public String getDevId() {
		return devId;
	}

	public String getRegId() {
		return regId;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return isActive;
	}
}
