/*
 * Routes the ECU lookups and updates needed by the authoring content check to the business layer
 * services. Every method fetches the BusinessLayerService from the ServiceRegistry again. It then
 * goes to that ECU's EcuBlService or to the India business layer service, so nothing is cached
 * between calls.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

import java.util.Set;

class AuthoringContentCheckerContext
{
    public String getDiogenesName(IEcuBl ecu)
    {
        return getBlService().getDiogenesName(ecu);
    }

    public String getEcuNameLong(IEcuBl ecu)
    {
        return getEcuBlService(ecu).getEcuNameLong();
    }

    public IbIndiaData getIbIndiaData(IEcuBl ecu)
    {
        return getIndiaBlService().getIbIndiaData(ecu);
    }
    
    public IbEcuToolIF getTool(IEcuBl ecu)
    {
        return getIndiaBlService().getTool(ecu);
    }
    
    public void setOverridenEcuTreeIds(IEcuBl ecu, Set<String> overridenEcuTreeIds)
    {
        // Stores the given set in the common data of the ECU's EcuBlService, passing it on as it
        // was received.
        getEcuBlService(ecu).getEcuDataCommon().setOverridenEcuTreeIds(overridenEcuTreeIds);
    }
    
    private IndiaBusinessLayerService getIndiaBlService() 
    {
        return getBlService().getIndiaBlService();
    }

    public EcuBlService getEcuBlService(IEcuBl ecu)
    {
        return getBlService().getEcuBlService(ecu);
    }
    
    private static BusinessLayerService getBlService()
    {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
    

}
