/*
 * Keeps one Boolean SCN-codability flag per ECU in a HashMap keyed by the ECU object's equals and
 * hashCode. get returns null for an ECU that was never updated or has been reset, and update
 * replaces any earlier value.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Maps;

import java.util.Map;

class AuthoringEcuCodabilityDataCache implements AuthoringEcuDataService.AuthoringEcuDataCache<Boolean> {

    private final Map<IEcuBl, Boolean> ecuCodability = Maps.newHashMap();

    public AuthoringEcuCodabilityDataCache() {}

    @Override
    public Boolean get(IEcuBl ecu) {
        return ecuCodability.get(ecu);
    }

    @Override
    public void update(IEcuBl ecu, Boolean isEcuCodeable) {
        ecuCodability.put(ecu, isEcuCodeable);
    }

    @Override
    public void reset(IEcuBl ecu) {
        ecuCodability.remove(ecu);
    }
}
