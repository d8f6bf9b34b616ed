package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of response to {@code Fbs4Usecase07Request}.
 */
public final class Fbs4Usecase07ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase07Response {
    /**
     * Stored and returned as given, without a null check; toString prints the full value, so a
     * null appears as "null".
     */
    private final String neutComp;

    /**
     * Creates a response.
     * 
     * @param neutComp neutComp component data
     */
    public Fbs4Usecase07ResponseImpl(final String neutComp) {
        this.neutComp = neutComp;
    }

    @Override
    public String getNeutComp() {
        return neutComp;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase07Response [neutComp=" + neutComp + "]";
    }
}
