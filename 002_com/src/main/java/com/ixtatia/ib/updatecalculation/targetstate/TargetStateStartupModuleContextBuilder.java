/*
 * Assembles a TargetStateStartupModuleContext from newly created common, main and TS service
 * clients.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class TargetStateStartupModuleContextBuilder implements IBuilder<TargetStateStartupModuleContext> {

    @Override
    public TargetStateStartupModuleContext build() {
        // Each build creates its own client instances; nothing here is cached or reused between
        // calls.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        ITsServiceClient tsServiceClient = new TsServiceClient();
        return new TargetStateStartupModuleContext(commonServiceClient, mainServiceClient, tsServiceClient);

    }
}
