/*
 * Groups a list of symptom ids, an IVehicleInfo and an ISnapshot for the request behind
 * BackendRequestData.IGetSussRequestData. All three are set once and returned by getters.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetSussRequestData extends BaseRequestData
    implements BackendRequestData.IGetSussRequestData
{

  private final List<String> symptomIds;
  private final IVehicleInfo vehicleInfo;
  private final ISnapshot snapshot;

  public GetSussRequestData(List<String> symptomIds, IVehicleInfo vehicleInfo, ISnapshot snapshot)
  {
    super();
    // The list is kept by reference, so changes the caller makes after construction remain visible
    // through getSymptomIds.
    this.symptomIds = symptomIds;
    this.vehicleInfo = vehicleInfo;
    this.snapshot = snapshot;
  }

  public List<String> getSymptomIds()
  {
    return symptomIds;
  }

  public IVehicleInfo getVehicleInfo()
  {
    return vehicleInfo;
  }

  public ISnapshot getSnapshot()
  {
    return snapshot;
  }
}
