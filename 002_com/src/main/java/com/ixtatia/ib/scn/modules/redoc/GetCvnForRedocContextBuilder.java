/*
 * Holds an ECU and the common and SCN service clients and passes them to the package-private
 * GetCvnForRedocContext constructor through the IBuilder interface. Each build call creates a new
 * context from the same three references, stored as given without checks.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class GetCvnForRedocContextBuilder implements IBuilder<GetCvnForRedocContext> {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public GetCvnForRedocContextBuilder(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    @Override
    public GetCvnForRedocContext build() {
        return new GetCvnForRedocContext(ecu, commonServiceClient, scnServiceClient);
    }
}
