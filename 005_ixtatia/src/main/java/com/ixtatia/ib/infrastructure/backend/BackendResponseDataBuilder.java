/*
 * Provides a static factory that returns a new ResponseClientDataImpl typed as the
 * ResponseClientData interface, so callers need not reference the implementation class.
 */
package com.ixtatia.ib.infrastructure.backend;

import com.ixtatia.ib.infrastructure.ascc.response.ResponseClientDataImpl;

public final class BackendResponseDataBuilder {

    // ~ Methods --------------------------------------------------------------------------------------------------

    public static ResponseClientData createBackendInformation() {
        return new ResponseClientDataImpl();
    }

    private BackendResponseDataBuilder() {
        // Hidden constructor
    }
}
