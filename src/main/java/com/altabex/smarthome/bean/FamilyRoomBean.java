/*
 * Serializable room record extending BaseCheckBean; only roomName has accessors.
 */
package com.altabex.smarthome.bean;

import com.google.gson.annotations.Expose;
import com.altabex.smarthome.utils.testcheck.BaseCheckBean;

import java.io.Serializable;

public class FamilyRoomBean extends BaseCheckBean implements Serializable {
	@Expose
	public Long homeRoomId;

	public String roomName;

	public Long homeId;

	public String iconPath;

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
