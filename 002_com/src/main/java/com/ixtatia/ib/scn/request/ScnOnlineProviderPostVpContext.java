/*
 * Context for the POST_VP use case: it shares all behaviour with the base context but answers
 * getEcuContextPreScn with the ECU context stored for the post-VP state instead of the current
 * pre-SCN one.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

import java.util.Optional;

/**
 * Context for pre and post execute stuff of a SCN request
 *
 */
public class ScnOnlineProviderPostVpContext extends AbstractScnOnlineProviderContext {

    /**
     * Package-private, so code outside this package cannot construct it directly;
     * ScnOnlineProviderFactory creates it for POST_VP.
     */
    ScnOnlineProviderPostVpContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        super(ecu, commonServiceClient, scnServiceClient);
    }

    /**
     * Get the EcuContext stored for the state PostVp.
     *
     * @return EcuContext of state PostVp
     * @throws EcuContextException no context found
     * @throws EcuBlServiceException
     */
    @Override
    public EcuContext getEcuContextPreScn() throws EcuContextException, EcuBlServiceException {
        Optional<EcuContext> ecuContextPostVp = getCommonEcuServiceClient().getEcuDataCommon().getEcuContextPostVp();
        // A missing stored context is an error, not a fallback: it becomes an EcuContextException
        // carrying the central ECU context error code, so the get() below never sees an empty
        // Optional.
        if (ecuContextPostVp.isEmpty()) {
            throw new EcuContextException("No EcuContext found for state: Post Vp", IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }

        return ecuContextPostVp.get();
    }

}
