/*
 * Immutable request carrying a single forceLogin flag, given directly or read once from
 * GetMultiFactorAuthRequestData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public final class GetMultiFactorAuthRequest extends Request {

    private final boolean forceLogin;

    public GetMultiFactorAuthRequest(final boolean forceLogin) {
        this.forceLogin = forceLogin;
    }

    public GetMultiFactorAuthRequest(BackendRequestData.GetMultiFactorAuthRequestData requestData) {
        // Reads isForceLogin once and delegates to the boolean constructor.
        this(requestData.isForceLogin());
    }

    public boolean getForceLogin() {
        return forceLogin;
    }

    @Override
    public String toString() {
        return "GetMultiFactorAuthRequest [forceLogin=" + forceLogin
                + "]";
    }

}
