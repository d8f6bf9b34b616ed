/*
 * Builds the module context by creating a new instance of each of the three concrete service
 * clients and passing them to the context. Each build call yields a context with its own client
 * objects.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class InitProgRelevantStaticDepandantEcusModuleContextBuilder implements IBuilder<InitProgRelevantStaticDepandantEcusModuleContext> {

    @Override
    public InitProgRelevantStaticDepandantEcusModuleContext build() {
        MainServiceClient mainServiceClient = new MainServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        VpServiceClient vpServiceClient = new VpServiceClient();
        // The argument order is main, common, VP, matching the context's constructor.
        InitProgRelevantStaticDepandantEcusModuleContext context = new InitProgRelevantStaticDepandantEcusModuleContext(mainServiceClient, commonServiceClient, vpServiceClient);
        return context;
    }

}
