/*
 * Assembles a CheckPreCodingModuleContext from the ECU and the two service clients the builder
 * holds. Each build call wraps the common client's aqua logger in a new CheckPreCodingAquaLogger
 * and passes it to a new context. Contexts from one builder therefore share the ECU and the
 * clients but not the logger wrapper.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.checkcoding.ICheckCodingAquaLogger;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

class CheckPreCodingModuleContextBuilder implements IBuilder<CheckPreCodingModuleContext> {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public CheckPreCodingModuleContextBuilder(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    @Override
    public CheckPreCodingModuleContext build() {
        ICheckCodingAquaLogger checkPreCodingAquaLogger = new CheckPreCodingAquaLogger(
                                    commonServiceClient.getAquaLogger());

        return new CheckPreCodingModuleContext(ecu, scnServiceClient, commonServiceClient, checkPreCodingAquaLogger);

    }

}
