/*
 * Each build call creates a new FlashServiceClient and returns a StandardModuleContextForParallel
 * backed by it.
 */
package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class StandardModuleContextForParallelBuilder implements IBuilder<StandardModuleContextForParallel> {

    @Override
    public StandardModuleContextForParallel build() {
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new StandardModuleContextForParallel(flashServiceClient);
    }

}
