package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

/**
 * Context for pre and post execute stuff of a SCN request
 *
 */
public class ScnOnlineProviderPreScnContext extends AbstractScnOnlineProviderContext {

    /**
     * Package-private; built only through ScnOnlineProviderFactory for the SCN use case.
     */
    ScnOnlineProviderPreScnContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        super(ecu, commonServiceClient, scnServiceClient);
    }

    /**
     * Get the current EcuContext of state PreScn.
     *
     * @return current EcuContext of state PreScn
     * @throws EcuContextException
     * @throws EcuBlServiceException
     */
    @Override
    public EcuContext getEcuContextPreScn() throws EcuContextException, EcuBlServiceException {
        // Reads the current pre-SCN context from the ECU service client on each call, with no
        // stored fallback; its exceptions pass through unchanged.
        return getCommonEcuServiceClient().getContextPreScn();
    }

}
