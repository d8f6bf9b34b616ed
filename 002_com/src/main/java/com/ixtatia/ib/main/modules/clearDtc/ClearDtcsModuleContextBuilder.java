/*
 * Creates a ClearDtcsModuleContext on each build, giving it its own new common service client and
 * new main service client.
 */
package com.ixtatia.ib.main.modules.clearDtc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * The Class ClearDtcsModuleContextBuilder.
 *
 */
public class ClearDtcsModuleContextBuilder implements IBuilder<ClearDtcsModuleContext> {

    /**
     * Builds the module context.
     *
     * @return the clear dtcs module context
     */
    @Override
    public ClearDtcsModuleContext build() {
        // The context constructor is package-private, so this builder is how other packages obtain
        // one.
        ClearDtcsModuleContext clearDtcsModuleContext = new ClearDtcsModuleContext(
                new CommonServiceClient(),
                new MainServiceClient());
        return clearDtcsModuleContext;
    }

}
