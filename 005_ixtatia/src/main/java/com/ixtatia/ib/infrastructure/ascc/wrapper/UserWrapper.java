/*
 * Exposes a generated User binding through the BackendCommons.User interface by delegating each
 * call; setUserId writes into the wrapped object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import java.util.List;

public class UserWrapper implements BackendCommons.User {

    private final User objectToWrap;

    public UserWrapper( final User objectToWrap ) {
        this.objectToWrap = objectToWrap;
    }

    public User getUser() {
        return objectToWrap;
    }

    /* ---------------------------- interface methods ---------------------------------- **/

    @Override
    public void setUserId( final String val ) {
        this.objectToWrap.setUserID( val );
    }

    @Override
    public String getUserId() {
        return this.objectToWrap.getUserID();
    }

    @Override
    public List<String> getOrganisationIds() {
        // Returns the list held inside the wrapped object's organisation container, and throws
        // NullPointerException if that container is absent.
        return this.objectToWrap.getOrganisationIDs().getOrganisationID();
    }

}
