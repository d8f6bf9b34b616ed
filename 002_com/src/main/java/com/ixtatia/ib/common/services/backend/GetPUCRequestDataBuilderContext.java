/*
 * Provides a PUC request builder with the VIN, the model range and the ECU diogenes names. Each
 * value is read fresh from the business layer service in the ServiceRegistry.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;

public class GetPUCRequestDataBuilderContext {

    public GetPUCRequestDataBuilderContext() {
    }

    /**
     * Maps each ECU to its name in list order and joins the names with "|". For example, ECUs
     * named X and Y give "X|Y", and an empty list gives an empty string.
     */
    public String getDiogenesNamePipeSeparatedList(List<IEcuBl> ecus) {
        List<String> retList = Lists.newArrayList();
        for (IEcuBl ecu : ecus) {
            retList.add(getDiogenesName(ecu));
        }
        return Joiner.on("|").join(retList);
    }

    /**
     * The value returned is the FIN loaded from the vehicle's data.
     */
    public String getVin() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    private static IVehicleData getVehicleData() {
        return getBlService().getVehicleData();
    }

    public String getModel() {
        return getBlService().getModelRange();
    }

    public String getDiogenesName(IEcuBl ecu) {
        return getBlService().getDiogenesName(ecu);
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
