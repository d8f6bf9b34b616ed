/*
 * Builds the reset-variables module context from a new common service client, which supplies the
 * master ECU and the initializer services, and a new main service client, which records task
 * results.
 */
package com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CbInitMasterEcuResetVariablesModuleContextBuilder implements IBuilder<CbInitMasterEcuResetVariablesModuleContext> {

    @Override
    public CbInitMasterEcuResetVariablesModuleContext build() {

        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final MainServiceClient mainServiceClient = new MainServiceClient();

        CbInitMasterEcuResetVariablesModuleContext moduleContext =
                new CbInitMasterEcuResetVariablesModuleContext(commonServiceClient, mainServiceClient);

        return moduleContext;
    }
}
