/*
 * Holds the common service client passed in at construction, and on each build call wraps it in a
 * new TargetBackendIdProviderContext.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class TargetBackendIdProviderContextBuilder {

  private final ICommonServiceClient commonServiceClient;

  public TargetBackendIdProviderContextBuilder(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public TargetBackendIdProviderContext build() {
    return new TargetBackendIdProviderContext(commonServiceClient);
  }

}
