/*
 * Creates a TidyUpModuleContext backed by a new VuiServiceClient on each build call, held through
 * its interface type.
 */
package com.ixtatia.ib.vui.modules.tidyup;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext> {
    @Override
    public TidyUpModuleContext build() {
        IVuiServiceClient vuiServiceClient = new VuiServiceClient();
        TidyUpModuleContext moduleContext = new TidyUpModuleContext(vuiServiceClient);
        return moduleContext;
    }
}
