package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Resolves ECU display names through the business layer service.
 */
class EcuActionStepTableResultPanelContext {

    public EcuActionStepTableResultPanelContext() {
    }

    /**
     * get ecu long name
     * 
     * @param ecu
     * @return the long name of the ecu
     */
    public String getEcuNameLong(final IEcuBl ecu) {
        return getEcuBlService(ecu).getEcuNameLong();
    }

    /**
     * 
     * @param ecu
     * @return the ecu business layer service for the given ecu
     */
    private EcuBlService getEcuBlService(final IEcuBl ecu) {
        return getBlService().getEcuBlService(ecu);
    }

    /**
     * @return the business layer service instance
     */
    private static BusinessLayerService getBlService() {
        // The service is looked up in the registry on every call and nothing is cached, so each
        // ECU row costs one lookup.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }


}
