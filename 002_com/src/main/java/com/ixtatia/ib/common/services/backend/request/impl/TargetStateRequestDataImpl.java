/*
 * An immutable holder for one target-state request, built in a single constructor call and read
 * through getters. It passes the TargetStateRequestData use case to BaseRequestData and stores the
 * VIN, ECU list, codes, timestamp, release id and flags as given. The fields are final, but the
 * lists and the Date are kept by reference. The three shall-methods answer with fixed values that
 * no input changes.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData;

import java.util.Date;
import java.util.List;
import java.util.Optional;

class TargetStateRequestDataImpl extends BaseRequestData implements TargetStateRequestData {
  private final List<GetTargetStateRequestEcuData> ecuList;
  private final String requestId;
  private final String sessionId;
  private final Date requestCreationTime;
  private final String releasedId;
  private final boolean isInternalTest;
  private final boolean isEcuApplicationIncomplete;
  private final String vin;
  private final List<String> codes;
  
  public TargetStateRequestDataImpl(
  List<GetTargetStateRequestEcuData> ecuList,
  String requestId,
  String sessionId,
  Date requestCreationTime,
  String releasedId,
  boolean isInternalTest,
  boolean isEcuApplicationIncomplete,
  String vin,
  List<String> codes) {
    // The base class receives the interface's static use case constant, so every instance reports
    // the same use case.
    super(TargetStateRequestData.usecase);
    this.ecuList = ecuList;
    this.requestId = requestId;
    this.sessionId = sessionId;
    this.requestCreationTime = requestCreationTime;
    this.releasedId = releasedId;
    this.isInternalTest = isInternalTest;
    this.isEcuApplicationIncomplete = isEcuApplicationIncomplete;
    this.vin = vin;
    this.codes = codes;
  }
  
  @Override
  public String getVin() {
    return vin;
  }

  @Override
  public List<GetTargetStateRequestEcuData> getEcus() {
    return ecuList;
  }

  /**
   * Returns the stored Date itself, so a caller that mutates it also changes this request's
   * timestamp.
   */
  public Date getRequestCreationTime() {
    return requestCreationTime;  
  }

  /**
   * Wraps the possibly null release id, so a null constructor argument yields Optional.empty()
   * rather than null.
   */
  public Optional<String> getReleaseId() {
    return Optional.ofNullable(releasedId);
  }

  public boolean isInternalTest() {
    return isInternalTest;
  }

  public boolean isEcuApplicationIncomplete() {
    return isEcuApplicationIncomplete;
  }

  /**
   * These answers ignore the constructor input: Vedoc is never used, while coding and Xui data are
   * always requested.
   */
  public boolean shallUseVedoc() {
    return false;
  }

  public boolean shallRequestCoding() {
    return true;
  }

  public boolean shallRequestXui() {
    return true;
  }

  public List<String> getCodes() {
    
    return codes;
  }
	@Override
	public String toString() {
		return "GetTargetStateRequestDataImpl [ecuList=" + ecuList + ", requestId=" + requestId + ", sessionId=" + sessionId + ", requestCreationTime="
			       + requestCreationTime + ", releasedId=" + releasedId + ", isInternalTest=" + isInternalTest + ", isEcuApplicationIncomplete=" + isEcuApplicationIncomplete
			       + ", vin=" + vin + ", codes=" + codes + "]";
	}

}
