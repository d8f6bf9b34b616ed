/*
 * Mutable holder passed between states: the ECU is fixed at construction, while title and state
 * data start as null and are set later through the setters.
 */
package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class WorkingData {

  private final IEcuBl ecuBl;

  private String title;
  private StateData stateData;

  public WorkingData(IEcuBl ecuBl) {
    this.ecuBl = ecuBl;
  }

  public IEcuBl getEcuBl() {
    return ecuBl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String val) {
    this.title = val;
  }

  public StateData getStateData() {
    return stateData;
  }

  public void setStateData(StateData val) {
    this.stateData = val;
  }
}
