/*
 * Holds per-session state: vehicle data, local machine data, the config ini, user settings, the
 * PDU simulation flag and the ECU exchange provider, plus the wall-clock creation time.
 */
package com.ixtatia.ib.common.session.data.processModel;

import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.configini.ConfigIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IUserSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.UserSettings;
import com.ixtatia.ib.common.time.SystemTime;

public class DataModel {

  /**
   * Vehicle data, local machine data and the exchange provider stay null until their setters are
   * called, and the PDU simulation flag starts false.
   */
  private IVehicleData vehicleData;
  private LocalMachineData localMachineData;
  /**
   * The config ini and user settings are created with the model and cannot be replaced, so every
   * getter call returns the same instance and changes made through it are shared.
   */
  private final ConfigIni configIni = new ConfigIni();
  private boolean isPduSimulationMode;
  private EcuExchangeProvider ecuExchangeProvider;
  private final IUserSettings userSettings;
  private final long timestamp;

  public DataModel() {
    // Taken once, in milliseconds, when the model is built, so it marks creation time and never
    // changes.
    this.timestamp = SystemTime.wallClockMillis();
    userSettings = new UserSettings();
  }

  public long getTimestamp() {
    return timestamp;
  }

  public IVehicleData getVehicleData() {
    return vehicleData;
  }

  public void setVehicleData(IVehicleData vehicleData) {
    this.vehicleData = vehicleData;
  }

  public IUserSettings getUserSettings() {
    return userSettings;
  }

  public LocalMachineData getLocalMachineData() {
    return localMachineData;
  }

  public void setLocalMachineData(LocalMachineData localMachineData) {
    this.localMachineData = localMachineData;
  }

  public ConfigIni getConfigIni() {
    return configIni;
  }

  public void setPduSimulationMode(boolean isPduSimulationMode) {
    this.isPduSimulationMode = isPduSimulationMode;
  }

  public boolean isPduSimulationMode() {
    return isPduSimulationMode;
  }

  public void setEcuExchangeProvider(EcuExchangeProvider ecuExchangeProvider) {
    this.ecuExchangeProvider = ecuExchangeProvider;
  }

  public EcuExchangeProvider getEcuExchangeProvider() {
    return ecuExchangeProvider;
  }
}
