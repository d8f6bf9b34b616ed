/*
 * Plain holder for five connection flags and states, with no change events. createClone gives a
 * caller its own copy to change without touching the original.
 */
package com.ixtatia.ib.main.onlineoffline.data;

/**
 * Holding data about online offline connection.
 */
public class OnlineOfflineConnectionData {

	private boolean isOpenShellSystem;
	private boolean flashAccessAuthority;
	/**
	 * Both state fields start as null, not UNDEFINED, until a setter is called, so readers must
	 * allow for null.
	 */
	private OnlineConfigState onlineConfigState;
	private OnlineConfigState timeServerAvailableState;
	private boolean userIsAuthor;

	public boolean isOpenShellSystem() {
		return this.isOpenShellSystem;
	}

	public OnlineConfigState getOnlineConfigState() {
		return this.onlineConfigState;
	}

	public void setOnlineConfigState(final OnlineConfigState state) {
		this.onlineConfigState = state;
	}

	public OnlineConfigState getTimeServerAvailableState() {
		return this.timeServerAvailableState;
	}

	public void setTimeServerAvailableState(final OnlineConfigState state) {
		this.timeServerAvailableState = state;
	}

	public void setOpenShellSystem(final boolean isOpenShellSystem) {
		this.isOpenShellSystem = isOpenShellSystem;
	}

	public boolean isFlashAccessAuthority() {
		return this.flashAccessAuthority;
	}

	public void setflashAccessAuthority(final boolean flashAccessAuthority) {
		this.flashAccessAuthority = flashAccessAuthority;
	}

	public boolean isUserIsAuthor() {
		return this.userIsAuthor;
	}

	public void setUserIsAuthor(final boolean userIsAuthor) {
		this.userIsAuthor = userIsAuthor;
	}

	/**
	 * Copies every field one by one; since each is a boolean or an OnlineConfigState enum
	 * constant, later changes to either object never show in the other.
	 */
	public OnlineOfflineConnectionData createClone() {
		final OnlineOfflineConnectionData newData = new OnlineOfflineConnectionData();
		newData.setOnlineConfigState(this.onlineConfigState);
		newData.setTimeServerAvailableState(this.timeServerAvailableState);
		newData.setOpenShellSystem(this.isOpenShellSystem);
		newData.setflashAccessAuthority(this.flashAccessAuthority);
		newData.setUserIsAuthor(this.userIsAuthor);
		return newData;
	}

}
