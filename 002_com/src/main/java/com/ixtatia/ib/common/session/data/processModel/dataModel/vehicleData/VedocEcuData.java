/*
 * Per-ECU VEDOC values: an SCN plant list and an optional serial number, both fixed at
 * construction, plus a software list that is set afterwards.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import java.util.List;
import java.util.Optional;

public class VedocEcuData {
  private final List<String> scnPlants;
  private final Optional<String> serialNumber;
  /**
   * Null until set; the builder always sets it to a list, which may be empty.
   */
  private List<VedocEcuSoftware> ecuSoftwares;

  public VedocEcuData(List<String> scnPlant, Optional<String> serialNumber) {
    this.scnPlants = scnPlant;
    this.serialNumber = serialNumber;
  }

  public List<String> getScnPlant() {
    return scnPlants;
  }

  public Optional<String> getSerialNumber() {
    return serialNumber;
  }

  public List<VedocEcuSoftware> getEcuSoftwares() {
    return ecuSoftwares;
  }

  public void setEcuSoftwares(List<VedocEcuSoftware> ecuSoftwares) {
    this.ecuSoftwares = ecuSoftwares;
  }

  @Override
  public String toString() {
    return "VedocEcuData [scnPlants=" + scnPlants + ", serialNumber=" + serialNumber
        + ", ecuSoftwares=" + ecuSoftwares + "]";
  }
}
