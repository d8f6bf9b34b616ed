/*
 * Exposes the data model, the ECU exchange provider, central-tool access, the India session and
 * global access, and the IbSession. Each getter resolves BusinessLayerService from the
 * ServiceRegistry singleton on each call. No state is kept, so two calls can return different
 * objects if the registry's service changes between them.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.IEcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;

public class EnableVehicleAccessAfterExchangeServiceClient {

    /**
     * Does the same as getDataModel().getEcuExchangeProvider(), with the service looked up only
     * once for this call.
     */
    public IEcuExchangeProvider getEcuExchangeProvider() {
        DataModel dataModel = getBlService().getDataModel();
        IEcuExchangeProvider ecuExchangeProvider = dataModel.getEcuExchangeProvider();
        return ecuExchangeProvider;
    }


    public DataModel getDataModel() {
        return getBlService().getDataModel();
    }


    public IIbCentralToolAccess getCentralToolAccess() {
        return getBlService().getCentralToolAccess();
    }


    public IndiaAccessSession getIndiaAccessSession() {
        return getBlService().getIndiaAccessSession();
    }


    public IndiaAccessGlobal getIndiaAccessGlobal() {
        return getBlService().getIndiaAccessGlobal();
    }


    public IbSession getIbSession() {
        return getBlService().getIbSession();
    }


    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
