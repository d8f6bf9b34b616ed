/*
 * Assembles a CreateSequenceModuleContext from newly constructed service clients, so each build
 * call yields a context with its own client instances.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CreateSequenceModuleContextBuilder implements IBuilder<CreateSequenceModuleContext> {

    @Override
    public CreateSequenceModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        MainServiceClient mainServiceClient = new MainServiceClient();

        FlashServiceClient flashServiceClient = new FlashServiceClient();
        // The update-sw calculation client is the one the proxy returns, not a directly
        // constructed client, and its type argument is left open as a wildcard.
        IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient =
            new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();

        return new CreateSequenceModuleContext(commonServiceClient,
            mainServiceClient, flashServiceClient, updateSwCalcServiceClient, scnServiceClient);

    }

}
