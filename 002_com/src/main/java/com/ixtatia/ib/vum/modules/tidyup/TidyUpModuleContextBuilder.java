/*
 * Builds a tidy-up context on a new VumServiceClient; that client looks its services up in the
 * registry on every call, so separate instances reach the same VUM manager.
 */
package com.ixtatia.ib.vum.modules.tidyup;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext> {

    @Override
    public TidyUpModuleContext build() {
        VumServiceClient vumServiceClient = new VumServiceClient();
        return new TidyUpModuleContext(vumServiceClient);
    }
}
