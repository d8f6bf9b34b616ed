/*
 * Wraps one user id for the request behind BackendRequestData.IMaintenanceRequestData; the value
 * is stored once and returned unchanged by getUserId.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class MaintenanceRequestData extends BaseRequestData
    implements BackendRequestData.IMaintenanceRequestData
{
  private final String userId;

  public MaintenanceRequestData(String userId)
  {
    super();
    this.userId = userId;
  }

  public String getUserId()
  {
    return userId;
  }
}
