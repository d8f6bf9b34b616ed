/*
 * Carries the single force-login flag of a request for the user's multi-factor authentication
 * state.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMultiFactorAuthRequestData;

/**
 * Implementation for {@linkplain GetMultiFactorAuthRequestData}
 */

class GetMultiFactorAuthRequestDataImpl extends BaseRequestData
  implements GetMultiFactorAuthRequestData {

  private final boolean isForceLogin;

  public GetMultiFactorAuthRequestDataImpl(final boolean isForceLogin) {
    // The usecase comes from the interface constant, so every instance belongs to the same backend
    // call.
    super(GetMultiFactorAuthRequestData.usecase);
    this.isForceLogin = isForceLogin;
  }

  @Override
  public boolean isForceLogin() {
    return isForceLogin;
  }

  @Override
  public String toString() {
    return "GetMultiFactorAuthRequestDataImpl [isForceLogin=" + isForceLogin + "]";
  }

}
