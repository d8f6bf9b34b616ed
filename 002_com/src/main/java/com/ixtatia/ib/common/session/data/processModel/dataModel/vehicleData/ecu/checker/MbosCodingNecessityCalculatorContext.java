package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

import java.util.Optional;

/**
 * Context class for delivering necessary data to the {@link MbosCodingNecessityCalculator}
 */
class MbosCodingNecessityCalculatorContext {

    private final IEcuBl ecu;
    private final IScnServiceClient scnServiceClient;

    /**
     * Constructor using the needed data as parameters
     *
     * @param ecu              The {@link IEcuBl} to handle
     * @param scnServiceClient The {@link IScnServiceClient}
     */
    MbosCodingNecessityCalculatorContext(IEcuBl ecu, IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Request target data from backend for the configured {@link IEcuBl}
     *
     * @return Optional of the {@link IScnData}
     */
    Optional<IScnData> getTargetScnDataFromBackend() {
        // The calculator reads an empty result as no coding. It does not treat it as an error.
        return getScnEcuServiceClient().getTargetScnDataFromBackend();
    }

    /**
     * Get correct service client for the configured ecu
     *
     * @return Correct service client for ecu
     */
    private IScnEcuServiceClient getScnEcuServiceClient() {
        // The ECU-specific client is looked up on every call, never stored, so each request goes
        // through the service client's current mapping for this ECU.
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

}
