/*
 * Builds the module context for the before-entire-process callback. Each call creates a new main
 * service client and a new callback context and wires them together. Nothing is cached, so every
 * build returns independent instances.
 */
package com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CbBeforeEntireProcessMasterEcuModuleContextBuilder implements IBuilder<CbBeforeEntireProcessMasterEcuModuleContext> {

    @Override
    public CbBeforeEntireProcessMasterEcuModuleContext build() {

        final MainServiceClient mainServiceClient = new MainServiceClient();
        final CbBeforeEntireProcessMasterEcuContext cbBeforeEntireProcessMasterEcuContext =
        		new CbBeforeEntireProcessMasterEcuContext();

        CbBeforeEntireProcessMasterEcuModuleContext moduleContext =
        		new CbBeforeEntireProcessMasterEcuModuleContext(mainServiceClient, cbBeforeEntireProcessMasterEcuContext);

        return moduleContext;
    }
}
