/*
 * Lets JAXB handle UserData through UserDataImpl. marshal casts, so any other implementation
 * raises ClassCastException, and unmarshal returns the object unchanged.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public final class UserInformationAdapters {

	static class UserDataAdapter extends XmlAdapter<UserDataImpl, UserData> {
		@Override
		public UserDataImpl marshal(final UserData v) {
			return (UserDataImpl) v;
		}

		@Override
		public UserData unmarshal(final UserDataImpl v) {
			return v;
		}
	}

}
