/*
 * Wraps a list of RequestVuiEcu entries for the request behind
 * BackendRequestData.IGetVUIRequestData. The list is stored and returned as the same object the
 * caller passed, without a copy.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.ascc.request.RequestVuiEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetVUIRequestData extends BaseRequestData
    implements BackendRequestData.IGetVUIRequestData
{

  private final List<RequestVuiEcu> ecus;

  public GetVUIRequestData(List<RequestVuiEcu> ecus)
  {
    super();
    this.ecus = ecus;
  }

  public List<RequestVuiEcu> getEcus()
  {
    return ecus;
  }
}
