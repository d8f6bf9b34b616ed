/*
 * Builds a resolver context backed by a new CommonServiceClient; each build call creates its own
 * client rather than sharing one.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class ProcessSettingsPropertyResolverContextBuilder implements IBuilder<ProcessSettingsPropertyResolverContext> {

    @Override
    public ProcessSettingsPropertyResolverContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        return new ProcessSettingsPropertyResolverContext(commonServiceClient);
    }
}
