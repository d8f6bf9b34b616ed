/*
 * Bridges the UserData interface and UserDataImpl for JAXB marshalling and unmarshalling.
 */
package com.ixtatia.ib.common.session.data;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

final class UserInformationAdapters {

    static class UserDataAdapter extends XmlAdapter<UserDataImpl, UserData> {

        @Override
        public UserDataImpl marshal(UserData userData) {
            // Plain cast, so passing a UserData of any other class raises ClassCastException.
            return (UserDataImpl) userData;
        }

        @Override
        public UserData unmarshal(UserDataImpl userDataImpl) {
            return userDataImpl;
        }
    }

}
