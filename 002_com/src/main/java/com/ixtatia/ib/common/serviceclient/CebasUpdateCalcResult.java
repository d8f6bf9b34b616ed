/*
 * Bundles the input demand of a Cebas update calculation with its two partial results, one for
 * certificate replacement and one for SecOC, plus the ordered list of ECUs to update. The use case
 * and target ECU are read through the demand rather than stored twice, and the two usage getters
 * read from the partial results, so the demand and the matching result must be non-null when those
 * getters are called. Only the ECU list can change after construction.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcUpdateCalcResult;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;
import java.util.Optional;

public class CebasUpdateCalcResult {
  private final CebasUpdateCalculatorData demand;

  private final CertUpdateCalcResult certReplUpdateDemandResult;
  private final SecOcUpdateCalcResult secOcDemandResult;
  /**
   * Not final: it can be replaced later through setSortedEcusToUpdate, and the getter hands out
   * this same list reference.
   */
  private List<IEcuBl> sortedEcusToUpdate;

  public CebasUpdateCalcResult(CebasUpdateCalculatorData demand,
      CertUpdateCalcResult certReplResultDemandResult,
      SecOcUpdateCalcResult secOcCalcResult, List<IEcuBl> sortedEcusToUpdate) {
    this.demand = demand;
    this.certReplUpdateDemandResult = certReplResultDemandResult;
    this.secOcDemandResult = secOcCalcResult;
    this.sortedEcusToUpdate = sortedEcusToUpdate;
  }

  public CebasUpdateCalculatorData getDemand() {
    return demand;
  }

  public CebasIbUseCase getCebasUsecase() {
    return demand.getUseCase();
  }

  /**
   * Empty when the demand was built with the one-argument, global constructor, because that leaves
   * the target ECU null.
   */
  public Optional<IEcuBl> getTargetEcu() {
    return demand.getTargetEcu();
  }

  public CebasUsage getSecOcIbUsage() {
    return this.secOcDemandResult.getCebasUsage();
  }

  public CebasUsage getCertReplUsage() {
    return this.certReplUpdateDemandResult.getCebasUsage();
  }

  public SecOcUpdateCalcResult getSecOcUpdateDemand() {
    return secOcDemandResult;
  }

  public CertUpdateCalcResult getCertReplUpdateDemand() {
    return certReplUpdateDemandResult;
  }

  public List<IEcuBl> getSortedEcusToUpdate() {
    return sortedEcusToUpdate;
  }

  public void setSortedEcusToUpdate(List<IEcuBl> sortedEcusToUpdate) {
    this.sortedEcusToUpdate = sortedEcusToUpdate;
  }
}
