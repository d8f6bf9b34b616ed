/*
 * Builds the scheduler programming context from a new FlashServiceClient and the ECU-specific
 * client for the first ECU scheduled to flash.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;

public class PreFlashZKBSchedulerProgrammingBuilder
        implements IBuilder<PreFlashZKBSchedulerProgrammingModuleContext> {

    @Override
    public PreFlashZKBSchedulerProgrammingModuleContext build() {
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        // Only the first ECU in the list is used. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        final IEcuBl ecuBl = flashServiceClient.getEcusToFlash()
                .get(0);
        final IFlashEcuServiceClient flashEcuServiceClient = flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
        return new PreFlashZKBSchedulerProgrammingModuleContext(flashServiceClient, flashEcuServiceClient);
    }
}
