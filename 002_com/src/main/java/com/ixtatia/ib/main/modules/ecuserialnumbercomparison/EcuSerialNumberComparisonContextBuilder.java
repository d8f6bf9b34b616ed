/*
 * Creates a comparison context for the ECU given to the constructor, pairing it with a new
 * CommonServiceClient on every build call.
 */
package com.ixtatia.ib.main.modules.ecuserialnumbercomparison;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class EcuSerialNumberComparisonContextBuilder implements IBuilder<EcuSerialNumberComparisonContext> {

    private final IEcuBl ecu;

    public EcuSerialNumberComparisonContextBuilder(final IEcuBl ecu) {
        this.ecu = ecu;
    }

    @Override
    public EcuSerialNumberComparisonContext build() {
        CommonServiceClient csc = new CommonServiceClient();
        return new EcuSerialNumberComparisonContext(ecu, csc);
    }
}
