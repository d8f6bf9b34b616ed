/*
 * Builds a FlashRunnerFactoryContext around a newly created common service client and flash
 * service client, making a new pair on every build call.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

class FlashRunnerFactoryContextBuilder implements IBuilder<FlashRunnerFactoryContext> {

    public FlashRunnerFactoryContextBuilder() {
    }


    @Override
    public FlashRunnerFactoryContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new FlashRunnerFactoryContext(commonServiceClient, flashServiceClient);
    }

}
