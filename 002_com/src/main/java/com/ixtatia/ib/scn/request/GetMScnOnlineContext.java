/*
 * Holds the values a GetMScn request needs: the common service client, the ECU's secure coding
 * relevance and its Diogenes name, all set once in the constructor and never changed.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.infrastructure.ascc.IbAscc;

/**
 * Container of parameters which are necessary to create a GetMScnRequest
 *
 */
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
     * The ASCC object is not stored; it is fetched through the common client on every call, so it
     * reflects that service at call time.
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
