/*
 * Builds the scheduler logging context around a new FlashServiceClient. It needs no inputs, and
 * each build creates its own client.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class PreFlashZKBSchedulerLogModuleContextBuilder implements IBuilder<PreFlashZKBSchedulerLogModuleContext> {

    @Override
    public PreFlashZKBSchedulerLogModuleContext build() {
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        final PreFlashZKBSchedulerLogModuleContext moduleContext =
                new PreFlashZKBSchedulerLogModuleContext(flashServiceClient);
        return moduleContext;
    }
}
