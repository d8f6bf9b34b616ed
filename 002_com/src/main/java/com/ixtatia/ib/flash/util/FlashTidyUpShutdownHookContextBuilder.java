/*
 * Builds a FlashTidyUpShutdownHookContext with newly created common and flash service clients and
 * the update calculation client supplied by its proxy. Each build call creates a new set of
 * clients.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class FlashTidyUpShutdownHookContextBuilder implements IBuilder<FlashTidyUpShutdownHookContext> {

    @Override
    public FlashTidyUpShutdownHookContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        // The update calculation client is obtained through the proxy rather than constructed
        // directly.
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient =
                new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        return new FlashTidyUpShutdownHookContext(commonServiceClient, flashServiceClient,
                updateSwCalculationServiceClient);
    }

}
