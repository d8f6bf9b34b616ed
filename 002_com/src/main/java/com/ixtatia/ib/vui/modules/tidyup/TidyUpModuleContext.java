/*
 * Adds nothing to CommonVuiContext; it only passes the VUI service client up to it.
 */
package com.ixtatia.ib.vui.modules.tidyup;

import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class TidyUpModuleContext extends CommonVuiContext {
    public TidyUpModuleContext(IVuiServiceClient vuiServiceClient) {
        super(vuiServiceClient);
    }
}
