/*
 * Gives the SCN check performer per-ECU access to the SCN service. Each call looks up the
 * ECU-specific client for the stored ECU and delegates to it, returning either the currently read
 * ASAM varcode domains or a new check-after-coding provider.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.checkAfterCoding.ScnCheckAfterCodingProvider;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class SimpleSecureCodingCheckPerformerContext {

    private final IScnServiceClient scnServiceClient;
    private final IEcuBl ecu;

    public SimpleSecureCodingCheckPerformerContext(IEcuBl ecu, IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * An empty result here makes the check performer skip the check after coding.
     */
    Optional<AsamVarcodeDomainsModel> getCurrentReadAsamVarcodeDomainsModel() {
        return getScnEcuServiceClient().getCurrentReadAsamVarcodeDomainsModel();
    }

    ScnCheckAfterCodingProvider createScnCheckAfterCodingProvider() throws ControlFlowException {
        return getScnEcuServiceClient().createScnCheckAfterCodingProvider();
    }


    /**
     * The client is looked up again on every call, not cached.
     */
    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
