package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Common interface to get data from online sources.
 */
public interface IScnOnlineProvider {

    /**
     * Executes the online call (if available by task) and returns a interface which allows access to the data.
     * 
     * @return the data from the online call
     * @throws IbAsccException
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     * @throws AsamAccessException 
     */
    IScnData doOnlineCall() throws IbAsccException, ControlFlowException, EcuBlServiceException, AsamAccessException;

    @SuppressWarnings("squid:S1610")
    interface IScnOnlineProviderContext {

        /**
         * May throw EcuContextException. The MScn provider treats that as a missing context and
         * continues.
         */
        EcuContext getEcuContextPreScn() throws EcuContextException, EcuBlServiceException;

        /**
         * Used as the ECU name in the request, as the key into the VeDoc ECU data, and as the
         * label on Aqua log entries.
         */
        String getDiogenesName() throws ControlFlowException, EcuBlServiceException;

        IVehicleData getVehicleData();

        AquaLoggerInterface getAquaLogger();

        /**
         * Passed to the MScn data builder when parsing the response.
         */
        boolean isEcuSecureCodingRelevant() throws ControlFlowException;

        /**
         * Sent in the ECU request as the backend key identifier.
         */
        byte[] calcBackendKeyIdentifier() throws ControlFlowException, AsamAccessException, EcuBlServiceException;
    }

}
