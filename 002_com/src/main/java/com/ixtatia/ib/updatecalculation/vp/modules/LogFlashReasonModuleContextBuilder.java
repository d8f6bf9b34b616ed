/*
 * Assembles a LogFlashReasonModuleContext from new VP and common service clients and a
 * software-update-reason context made by its own builder. It also passes the ECU that the state
 * machine manager reports as current.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContext;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class LogFlashReasonModuleContextBuilder implements IBuilder<LogFlashReasonModuleContext> {
    @Override
    public LogFlashReasonModuleContext build() {

        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        final SoftwareUpdateReasonHandlingModuleContext softwareUpdateReasonHandlingModuleContext = new SoftwareUpdateReasonHandlingModuleContextBuilder()
                .build();

        // This ECU becomes the context's default, whose name is used for AQUA entries that are not
        // tied to one specific ECU.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        return new LogFlashReasonModuleContext(ecu, vpServiceClient, commonServiceClient,
                softwareUpdateReasonHandlingModuleContext);
    }

}
