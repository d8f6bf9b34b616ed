/*
 * Builds an IgnitionModuleContext from the flash and common service clients held by the base
 * builder; the constructor that takes an ECU only hands it on to the base.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class IgnitionModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<IgnitionModuleContext> {
    
    public IgnitionModuleContextBuilder(IEcuBl ecuBl) {
        super(ecuBl);
    }
    
    public IgnitionModuleContextBuilder() {
        super();
    }
    
    @Override
    public IgnitionModuleContext build() {
        // Each call returns a new context that shares the same two client instances.
        return new IgnitionModuleContext(flashServiceClient, commonServiceClient);
    }
    
}
