/*
 * Creates a Flashware.ini validation context with newly constructed VP and common service clients.
 * Each build makes its own pair, and because the context constructor is package-private, code
 * outside this package gets a context this way.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

/**
 * Builds the FlashwareInitValidationModuleContext
 *
 */
public class FlashwareInitValidationModuleContextBuilder implements IBuilder<FlashwareInitValidationModuleContext>
{
    @Override
    public FlashwareInitValidationModuleContext build()
    {
        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        FlashwareInitValidationModuleContext moduleContext = new FlashwareInitValidationModuleContext(vpServiceClient, commonServiceClient);
        return moduleContext;
    }
}
