/*
 * Adapts an XML-bound User to the backend User interface, forwarding the user id and reading
 * organisation ids from the nested organisation list.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

import java.util.List;

public class UserWrapper implements BackendCommons.User {

	private final com.ixtatia.ascc.xmlBind.common.User objectToWrap;

	public com.ixtatia.ascc.xmlBind.common.User getUser() {
		return objectToWrap;
	}

	public UserWrapper(final com.ixtatia.ascc.xmlBind.common.User objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}

	@Override
	public void setUserId(final String val) {
		objectToWrap.setUserID(val);
	}

	@Override
	public String getUserId() {
		return objectToWrap.getUserID();
	}

	@Override
	public List<String> getOrganisationIds() {
		// Throws NullPointerException when getOrganisationIDs() is null. RedocBaseRequestWrapper
		// presets that element at construction.
		return objectToWrap.getOrganisationIDs().getOrganisationID();
	}

}
