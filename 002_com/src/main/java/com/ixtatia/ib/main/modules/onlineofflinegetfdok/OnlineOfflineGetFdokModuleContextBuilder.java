/*
 * Assembles an OnlineOfflineGetFdokModuleContext from newly constructed CommonServiceClient and
 * MainServiceClient instances. Every build call creates its own pair, so two contexts built in
 * turn hold distinct client objects.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetfdok;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class OnlineOfflineGetFdokModuleContextBuilder implements IBuilder<OnlineOfflineGetFdokModuleContext> {

    @Override
    public OnlineOfflineGetFdokModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final MainServiceClient mainServiceClient = new MainServiceClient();

        final OnlineOfflineGetFdokModuleContext moduleContext =
                new OnlineOfflineGetFdokModuleContext(commonServiceClient, mainServiceClient);
        return moduleContext;
    }
}
