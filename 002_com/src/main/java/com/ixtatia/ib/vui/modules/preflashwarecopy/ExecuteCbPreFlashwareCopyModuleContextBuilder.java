/*
 * Creates an ExecuteCbPreFlashwareCopyModuleContext from newly constructed VUI and common service
 * clients, and sits in the same package so it can reach the package-private constructor.
 */
package com.ixtatia.ib.vui.modules.preflashwarecopy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class ExecuteCbPreFlashwareCopyModuleContextBuilder implements IBuilder<ExecuteCbPreFlashwareCopyModuleContext> {

    @Override
    public ExecuteCbPreFlashwareCopyModuleContext build() {
        VuiServiceClient vuiServiceClient = new VuiServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        return new ExecuteCbPreFlashwareCopyModuleContext(vuiServiceClient, commonServiceClient);
    }

}
