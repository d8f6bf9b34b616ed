/*
 * Gives the tidy-up module one operation: clearing the stored VUI by passing null to setVui on the
 * inherited VUM service client.
 */
package com.ixtatia.ib.vum.modules.tidyup;

import com.ixtatia.ib.vum.modules.BaseVumModuleContext;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class TidyUpModuleContext extends BaseVumModuleContext {


    TidyUpModuleContext(VumServiceClient vumServiceClient) {
        super(vumServiceClient);
    }

    public void clearVuiCache() {
        vumServiceClient.setVui(null);
    }
}
