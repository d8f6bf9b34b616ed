/*
 * Holds the outcome of the update-demand calculation for one ECU: the target ECU, its name, the
 * use case, the resulting usage and the update tasks. Whether an update is needed follows only
 * from the task list, not from the usage value.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.ArrayList;
import java.util.List;

public class CertEcuUpdateData {

  private final  IEcuBl              targetEcu;
  private final  String              diogenesnName;
  private final  CebasIbUseCase      useCase;
  private        CebasUsage          cebasUsageForEcu;
  /**
   * Starts as an empty list, so hasUpdateDemand() is false until setTasks stores a non-empty list.
   */
  private        List<CertUpdateTask>  tasks           = new ArrayList<>();

  public CertEcuUpdateData(final IEcuBl targetEcu, String diogenesnName, final CebasIbUseCase useCase) {
    this.targetEcu = targetEcu;
    this.diogenesnName = diogenesnName;
    this.useCase = useCase;
  }

  public IEcuBl getTargetEcu() {
    return targetEcu;
  }

  public CebasIbUseCase getUseCase() {
    return useCase;
  }

  /**
   * The list is stored as given and must not be null, because hasUpdateDemand() calls isEmpty() on
   * it.
   */
  public void setTasks(List<CertUpdateTask> tasks) {
    this.tasks = tasks;
  }

  public List<CertUpdateTask> getTasks() {
    return this.tasks;
  }

  public CebasUsage getCebasUsage() {
    return cebasUsageForEcu;
  }

  public void setCebasUsage(final CebasUsage cebasUsageForEcu) {
    this.cebasUsageForEcu = cebasUsageForEcu;
  }

  /**
   * True only when at least one task is set. A usage of CERT_UPDATE_CALC_ERROR with no tasks still
   * reads as no demand.
   */
  public boolean hasUpdateDemand() {
    return !tasks.isEmpty();
  }

  @Override
  public String toString() {
    return "CertEcuUpdateData [ecu=" + diogenesnName + ", useCase=" + useCase + ", cebasUsageForEcu=" + cebasUsageForEcu + ", tasks=" + tasks + "]";
  }
}
