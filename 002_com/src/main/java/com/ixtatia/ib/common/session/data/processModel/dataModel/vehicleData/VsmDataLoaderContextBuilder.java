/*
 * Builds a VsmDataLoaderContext wired to a CommonServiceClient; each build call creates a new
 * client and a new context, whose fetchVsmData delegates to that client.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

/**
 * Helper class to create VsmDataLoaderContext by implementing IBuilder&lt;VsmDataLoaderContext&gt;
 * interface
 */
public class VsmDataLoaderContextBuilder implements IBuilder<VsmDataLoaderContext> {
  @Override
  public VsmDataLoaderContext build() {
    // Nothing is cached, so contexts from separate build calls never share a client.
    final CommonServiceClient commonServiceClient = new CommonServiceClient();
    final VsmDataLoaderContext moduleContext =
        new VsmDataLoaderContext(commonServiceClient);
    return moduleContext;
  }
}
