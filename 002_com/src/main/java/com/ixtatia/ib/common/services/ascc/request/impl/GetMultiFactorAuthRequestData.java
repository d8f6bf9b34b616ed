/*
 * Wraps a single isForceLogin flag for a multi-factor authentication request behind
 * BackendRequestData.IGetMultiFactorAuthRequestData, fixed once at construction.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetMultiFactorAuthRequestData extends BaseRequestData
    implements BackendRequestData.IGetMultiFactorAuthRequestData
{
  private final boolean isForceLogin;

  public GetMultiFactorAuthRequestData(boolean isForceLogin)
  {
    super();
    this.isForceLogin = isForceLogin;
  }

  public boolean isForceLogin()
  {
    return isForceLogin;
  }
}
