/*
 * Creates a module context backed by new MainServiceClient and CommonServiceClient instances on
 * each call to build.
 */
package com.ixtatia.ib.main.modules.onlineoffline;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class OnlineOfflineModuleContextBuilder implements IBuilder<OnlineOfflineModuleContext> {

    @Override
    public OnlineOfflineModuleContext build() {
        // Each build creates its own clients, so two contexts never share client instances.
        final MainServiceClient mainServiceClient = new MainServiceClient();
        final CommonServiceClient commonServiceClient = new CommonServiceClient();

        return new OnlineOfflineModuleContext(mainServiceClient, commonServiceClient);
    }

}
