/*
 * Contract for reading and changing a user's REDOC_STATE.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

public interface IUserSettings {

	REDOC_STATE getRedocState();

	void setRedocState(REDOC_STATE redocState);

}
