/*
 * Describes what a Cebas update calculation should work on: a use case, and in single ECU mode
 * also one target ECU with its diogenes name. The one-argument constructor selects global mode by
 * leaving both null. The list of ping-detected SecOC ECUs starts empty and can be replaced later.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class CebasUpdateCalculatorData {
  private final IEcuBl targetEcu;
  private final CebasIbUseCase useCase;
  private final String diogenesName;
  /**
   * Starts as an empty list, so the getter returns null only if a caller passes null to the
   * setter.
   */
  private List<SecOCEcuPingDataModel> pingDetectedSecOCIbEcus = Lists.newArrayList();

  /** global use case */
  public CebasUpdateCalculatorData(CebasIbUseCase useCase) {
    // Passes null for ECU and name, so getTargetEcu returns an empty Optional and toString reports
    // globalMode.
    this(null, null, useCase);
  }

  /** single ECU mode. both ecu and diogenesName are defined */
  public CebasUpdateCalculatorData(IEcuBl targetEcu, String diogenesName, CebasIbUseCase useCase) {
    this.targetEcu = targetEcu;
    this.useCase = useCase;
    this.diogenesName = diogenesName;
  }

  public Optional<IEcuBl> getTargetEcu() {
    return Optional.ofNullable(targetEcu);
  }

  public CebasIbUseCase getUseCase() {
    return useCase;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public List<SecOCEcuPingDataModel> getPingDetectedSecOCIbEcus() {
    return this.pingDetectedSecOCIbEcus;
  }

  public void setPingDetectedSecOCIbEcus(List<SecOCEcuPingDataModel> pingDetectedSecOCEcus) {
    this.pingDetectedSecOCIbEcus = pingDetectedSecOCEcus;
  }

  @Override
  public String toString() {

    // Only the name decides the mode here: a null name with a non-null ECU still prints
    // globalMode.
    if (diogenesName != null) {
      // single ecu
      return "CebasUpdateCalculatorData [singleMode ," + "diogenesName=" + diogenesName
          + ", useCase=" + useCase + "]";
    } else {
      // global
      return "CebasUpdateCalculatorData [globalMode," + "useCase=" + useCase + "]";
    }
  }


}
