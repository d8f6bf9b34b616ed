/*
 * Supplies the tidy-up module context from outside construction sites within this package,
 * creating a new FlashServiceClient on each build call.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class TidyUpAndEnableCanDTCHandlingModuleContextBuilder implements IBuilder<TidyUpAndEnableCanDTCHandlingModuleContext> {

    @Override
    public TidyUpAndEnableCanDTCHandlingModuleContext build() {
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new TidyUpAndEnableCanDTCHandlingModuleContext(flashServiceClient);
    }

}
