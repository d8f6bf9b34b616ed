/*
 * Reads whether an ECU uses the SCN procedure from its IbIndiaData, reached through
 * BusinessLayerService in the registry. The result goes into this instance's codability cache, and
 * isEcuScnCodeable reads only that cache. An ECU must therefore be updated before it is read.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class AuthoringEcuDataServiceContext {

    private static final IBProtocol logger = IBProtocol.getLogger(AuthoringEcuDataServiceContext.class);

    private final AuthoringEcuCodabilityDataCache ecuCodabilityCache = new AuthoringEcuCodabilityDataCache();

    boolean isEcuScnCodeable(IEcuBl ecu) {
        final Boolean isEcuCodeable = ecuCodabilityCache.get(ecu);
        logger.debug("SCN-codability of ecu read as '" + isEcuCodeable + "'.");
        // Unboxing on return: a null entry, for an ECU never updated or since reset, throws
        // NullPointerException here. AuthoringEcuDataService calls updateEcuScnCodeable first for
        // this reason.
        return isEcuCodeable;
    }

    void updateEcuScnCodeable(IEcuBl ecu) throws ControlFlowException {
        boolean isEcuCodeable = getIbIndiaData(ecu).isEcuUsesSCN();
        ecuCodabilityCache.update(ecu, isEcuCodeable);
        logger.debug("SCN-codability of ecu updated to " + "'" + isEcuCodeable + "'.");
    }

    private IbIndiaData getIbIndiaData(IEcuBl ecu) {
        return getIndiaBlService().getIbIndiaData(ecu);
    }
    
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }
       
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }      
}
