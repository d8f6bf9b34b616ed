/*
 * Creates a FlashwareInitValidationModuleContext wired to a new VpServiceClient and a new
 * CommonServiceClient; being in the same package, it can reach the context's package-private
 * constructor.
 */
package com.ixtatia.ib.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

/**
 * A builder for creating instances of {@link FlashwareInitValidationModuleContext}
 */
public class FlashwareInitValidationModuleContextBuilder implements IBuilder<FlashwareInitValidationModuleContext> {

    @Override
    public FlashwareInitValidationModuleContext build() {
        // Each build call makes its own clients, so two contexts built here share no client
        // instances.
        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        FlashwareInitValidationModuleContext moduleContext = new FlashwareInitValidationModuleContext(vpServiceClient,
                                                                                                      commonServiceClient);
        return moduleContext;
    }

}
