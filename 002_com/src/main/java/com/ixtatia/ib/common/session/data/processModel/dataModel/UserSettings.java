/*
 * Mutable holder for the user's REDOC_STATE, which reads UNKNOWN until the setter changes it.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

/**
 * <p>
 * Holds all user related data.
 */
public class UserSettings implements IUserSettings {
	private REDOC_STATE redocState = REDOC_STATE.UNKNOWN;

	public UserSettings() {
		
	}

	@Override
	public REDOC_STATE getRedocState() {
		return redocState;
	}

	@Override
	public void setRedocState(REDOC_STATE redocState) {
		// Stores null as given, with no fallback to UNKNOWN.
		this.redocState = redocState;
	}

}
