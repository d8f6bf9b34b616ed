package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;

public final class ScnUtil {

    private ScnUtil() {
    }

    /**
     * Check if the SCN process must be used for the ECU.
     * 
     * @return true  SCN process is used <br>
     *         false SCN process is not used
     */
    public static boolean checkUseScn(String diogenesName, String modelSeries) {
        // The properties are read from the service registry on every call, so configuration
        // changes apply to the next check.
        final IInitialStartupProperties properties = ServiceRegistry.INSTANCE
                .getService(IInitialStartupPropertiesService.class).getProperties();
        // One match is enough: the model series is in the SCN model-series list, or the Diogenes
        // name is in the SCN ECU list.
        if (!(properties.getGetScnBr().contains(modelSeries) || properties.getGetScnEcu().contains(diogenesName))) {
            return false;
        }
        return true;
    }
    
}
