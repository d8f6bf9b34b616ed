/*
 * Creates fresh common, main and VP service clients and takes the main ECU from the state machine
 * manager. It reads that ECU's Diogenes name through the ECU-specific common client, then passes
 * all of these to a new VpStartupModuleContext.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class VpStartupModuleContextBuilder implements IBuilder<VpStartupModuleContext> {
    @Override
    public VpStartupModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        VpServiceClient vpServiceClient = new VpServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getMainEcu();

        // The name comes from the main ECU, while StartupRunnerVpContextBuilder later uses the
        // context's initial master ECU.
        String diogenesName = commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();

        return new VpStartupModuleContext(commonServiceClient, mainServiceClient, vpServiceClient, diogenesName);
    }
}
