/*
 * Carries what one call needs: a service client, a flag for whether secure coding is relevant to
 * the ECU, and the ECU name. getIbAscc does not cache; it asks the client's service for the IbAscc
 * on each call.
 */
package com.ixtatia.ib.common.services.ascc.request;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.infrastructure.ascc.IbAscc;

public class GetMScnOnlineContext {
    private final ICommonServiceClient commonServiceClient;
    private final boolean isEcuSecureCodingRelevant;
    private final String diogenesName;

    public GetMScnOnlineContext(ICommonServiceClient commonServiceClient,
            boolean isEcuSecureCodingRelevant, String diogenesName) {
        this.commonServiceClient = commonServiceClient;
        this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;
        this.diogenesName = diogenesName;

    }

    /**
     * Goes through the client's IbAscc service on every call, so it returns whatever that service
     * holds at the moment of the call.
     */
    public IbAscc getIbAscc() {
        return commonServiceClient.getIbAsccService().getIbAscc();
    }

    public boolean isEcuSecureCodingRelevant() {
        return isEcuSecureCodingRelevant;
    }

    public String getDiogenesName() {
        return diogenesName;
    }


}
