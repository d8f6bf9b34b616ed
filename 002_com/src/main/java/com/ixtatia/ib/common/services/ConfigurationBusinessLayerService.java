/*
 * Combines a registry lookup for the initial-startup properties service with a mutable holder for
 * InitialStartupEcuDataProperties. The holder is null until setInitialStartupEcuDataProperties is
 * called.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;

/**
 * Facade to the configuration service layer
 */
public class ConfigurationBusinessLayerService {
    
    /**
     * Set from outside and handed back by the getter as the same reference, with no validation.
     */
    private InitialStartupEcuDataProperties initialStartupEcuDataProperties;

    public IInitialStartupPropertiesService getInitialStartupProperties() {
        // Looked up on each call, so no service reference is cached in this facade.
        return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class);
    }
    
    /**
     * @return the initialStartupEcuDataProperties
     */
    public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
        return initialStartupEcuDataProperties;
    }

    /**
     * @param initialStartupEcuDataProperties the initialStartupEcuDataProperties to set
     */
    public void setInitialStartupEcuDataProperties(InitialStartupEcuDataProperties initialStartupEcuDataProperties) {
        this.initialStartupEcuDataProperties = initialStartupEcuDataProperties;
    }
    
}
