/*
 * Holds the ECU list and service client and hands them to a new BatteryVoltageEcuContext on build,
 * which is the way code outside the context's package can create one.
 */
package com.ixtatia.ib.flash.util.battery.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public class BatteryVoltageEcuContextBuilder implements IBuilder<BatteryVoltageEcuContext> {

    private final List<IEcuBl> ecusToFlash;
    private final ICommonServiceClient commonServiceClient;

    public BatteryVoltageEcuContextBuilder(final List<IEcuBl> ecusToFlash,
                    final ICommonServiceClient commonServiceClient) {
        this.ecusToFlash = ecusToFlash;
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public BatteryVoltageEcuContext build() {
        return new BatteryVoltageEcuContext(ecusToFlash, commonServiceClient);
    }

}
