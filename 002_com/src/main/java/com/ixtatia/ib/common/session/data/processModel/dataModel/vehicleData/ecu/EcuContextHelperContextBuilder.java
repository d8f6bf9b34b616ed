/*
 * Builds an EcuContextHelperContext for one ECU. Each build call creates a new
 * CommonServiceClient, so two contexts built from the same builder never share a client instance.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class EcuContextHelperContextBuilder implements IBuilder<EcuContextHelperContext> {
    private final IEcuBl ecuBl;

    public EcuContextHelperContextBuilder(IEcuBl ecuBl){

        this.ecuBl = ecuBl;
    }

    @Override public EcuContextHelperContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        return new EcuContextHelperContext(commonServiceClient, ecuBl);
    }
}
