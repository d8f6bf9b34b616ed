/*
 * Assembles a CebasMethodsIfRequiredModuleContext from a new CommonServiceClient and
 * MainServiceClient. It takes the CEBAS client if one is available and the main ECU from the state
 * machine manager.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CebasMethodsIfRequiredModuleContextBuilder implements IBuilder<CebasMethodsIfRequiredModuleContext> {

    @Override
    public CebasMethodsIfRequiredModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();

        // An absent CEBAS client becomes null, which the context then reports through
        // isCebasPresent.
        ICebasServiceClient cebasServiceClient = (ICebasServiceClient) commonServiceClient.getCebasServiceClient().orElse(null);
        // The main ECU is read once at build time; a context built earlier keeps the ECU that was
        // current then.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getMainEcu();

        CebasMethodsIfRequiredModuleContext context = new CebasMethodsIfRequiredModuleContext(ecu, cebasServiceClient, mainServiceClient);
        return context;
    }
}
