package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class AuthoringEcuDataService {

    private final AuthoringEcuDataServiceContext serviceContext;

    public AuthoringEcuDataService(AuthoringEcuDataServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    /**
     * Indicates if the given Ecu supports SCN codability.
     *
     * @param ecu ECU to check the SCN codability for
     * @return if <code>true</code> the ECU is codeable using the SCN procedure
     * otherwise it is false
     */
    public boolean isEcuScnCodeable(IEcuBl ecu) throws ControlFlowException {
        // The entry is refreshed before every read, so this method never returns a value left over
        // from an earlier call.
        updateEcuScnCodeable(ecu);
        return serviceContext.isEcuScnCodeable(ecu);
    }

    private void updateEcuScnCodeable(IEcuBl ecu) throws ControlFlowException {
        serviceContext.updateEcuScnCodeable(ecu);
    }
    
    /**
     * Per-ECU cache. V is the cached value type, here the codability flag.
     */
    interface AuthoringEcuDataCache<V> {

        V get(IEcuBl ecu);

        void update(IEcuBl ecu, V isEcuCodeable);

        void reset(IEcuBl ecu);
    }    
}
