/*
 * Builds a fingerprint filter for one ECU by picking an MBOS or legacy context from the service
 * client and handing it to the filter; a missing client is replaced by a new default one when
 * build runs.
 */
package com.ixtatia.ib.updatecalculation.common.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class FlashwareFilterByFingerprintBuilder implements IBuilder<FlashwareFilterByFingerprint> {

    private ICommonServiceClient commonServiceClient;
    private final IEcuBl ecu;

    public FlashwareFilterByFingerprintBuilder(ICommonServiceClient commonServiceClient, IEcuBl ecu) {
        this.commonServiceClient = commonServiceClient;
        this.ecu = ecu;
    }

    public FlashwareFilterByFingerprintBuilder(IEcuBl ecu) {
        this(null, ecu);
    }

    @Override
    public FlashwareFilterByFingerprint build() {
        // The default client is stored in the field, so later build calls on the same builder
        // reuse it instead of creating another.
        if (commonServiceClient == null) {
            commonServiceClient = new CommonServiceClient();
        }

        FlashwareFilterByFingerprintContext context;
        if (commonServiceClient.isMbos()) {
            context = new FlashwareFilterByFingerprintContextMbos(commonServiceClient, ecu);
        } else {
            context = new FlashwareFilterByFingerprintContextLegacy(commonServiceClient, ecu);
        }
        return new FlashwareFilterByFingerprint(context);
    }
}
