/*
 * Wires a transfer context with a new CommonServiceClient and a new VumServiceClient on each build
 * call. The VUM client holds no link to the manager itself and reaches shared state through the
 * service registry instead.
 */
package com.ixtatia.ib.vum.modules.transfer;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class TransferVuiToVumModuleContextBuilder implements IBuilder<TransferVuiToVumModuleContext> {

    @Override
    public TransferVuiToVumModuleContext build() {

        CommonServiceClient cmnServiceClient = new CommonServiceClient();
        VumServiceClient vumServiceClient = new VumServiceClient();

        return new TransferVuiToVumModuleContext(cmnServiceClient, vumServiceClient);
    }
}
