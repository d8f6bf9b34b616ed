/*
 * Gives the ECU name logic access to one ECU's data: the name reported by the local ECU tool, the
 * name from the last usable ping, the ECU's India data, and the rule for a usable name. Each
 * lookup goes through the service registry anew, so no service references are held beyond the ECU
 * itself.
 */
package com.ixtatia.ib.india.ecu.ecuname;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

public class EcuNameProviderContext {

    private final IEcuBl ecu;

    public EcuNameProviderContext(IEcuBl ecu) {
        this.ecu = ecu;
    }

    String getLastUsablePingResult() {
        final IEcuDataHandlerCommon ecuDataHandlerCommon = getBlService().getEcuDataHandlerCommon(ecu);
        final PingEcuResult lastUsablePingResult = ecuDataHandlerCommon.getLastUsablePingResult();
        // Without a usable ping result an empty string is returned, which isValid rejects.
        return lastUsablePingResult != null? lastUsablePingResult.getLastValidUsedEcuName():"";

    }

    IbIndiaData getIbIndiaData() {
        return getIndiaBlService().getIbIndiaData(ecu);
    }

    String getEcuNameAsString() {
        // Reaches the local tool through the India data for this ECU.
        final IbEcuToolIF tool = getIndiaDataAccess().getLocalTool();
        return tool.getEcuNameAsString();
    }

    boolean isValid(String value) {
        // A value counts as usable only if it passes Check.isNotEmpty and is not the "NOT_SET"
        // marker.
        if(Check.isNotEmpty(value) && !"NOT_SET".equals(value)) {
            return true;
        } else {
            return false;
        }
    }


    private IIbIndiaDataAccess getIndiaDataAccess() {
        return getIbIndiaData().getAccess();
    }


    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
