/*
 * Builds the Cebas module context for a use case fixed when the builder is constructed. Each build
 * creates new common and main service clients. It takes the Cebas service client if one is
 * present, and it takes the main ECU from the state machine manager as it stands at build time.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CebasMethodsModuleContextBuilder implements IBuilder<CebasMethodsModuleContext> {

    private final CebasIbUseCase cebasUsecase;

    public CebasMethodsModuleContextBuilder(CebasIbUseCase cebasUsecase) {
        this.cebasUsecase = cebasUsecase;
    }

    @Override
    public CebasMethodsModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        // An absent Cebas client becomes null, which isCebasPresent then reports as no Cebas.
        ICebasServiceClient cebasServiceClient = commonServiceClient.getCebasServiceClient().orElse(null);
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getMainEcu();
        CebasMethodsModuleContext context = new CebasMethodsModuleContext(ecu, commonServiceClient, mainServiceClient,
                cebasServiceClient, cebasUsecase);
        return context;
    }
}
