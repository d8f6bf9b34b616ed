/*
 * Covers the vehicle-wide side of a software update calculation: whether the manager is active,
 * which ECUs responded, failed or need programming, flashware search paths, task error checks and
 * creation of the result presenter. Per-ECU details come from
 * getUpdateSwCalculationEcuServiceClient, which returns a client with the same task type T.
 * Through ITaskResultManagingServiceClient it also records task results.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public interface IUpdateSwCalculationServiceClient<T extends IIbTaskDefinition> extends
    ITaskResultManagingServiceClient<T> {

  boolean isUpdateSwCalculationManagerActive();

  IUpdateSwCalculationEcuServiceClient<T> getUpdateSwCalculationEcuServiceClient(IEcuBl pEcu);

  List<IEcuBl> getEcusWithUpdateCalculationResponse();

  long getTimestamp();

  String getIbFbvPath();

  String getFbvIbSubdirName();

  /**
   * Paired with setHighestPrioritySearchPath; the getter returns an Optional, so callers must cope
   * with an absent path.
   */
  Optional<File> getHighestPrioritySearchPath();

  void setHighestPrioritySearchPath(File pResult);

  String getModelRange();

  List<FwInfo> buildFlashwareInfos(Predicate<String> pFilter);

  boolean flashWareForProgrammingFound();

  boolean checkHasInCompleteTaskExecution(Set<? extends IIbTaskDefinition> pSet);

  boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> pSet);

  /**
   * This overload adds an ECU and a boolean flag to the same set-based check as the one above.
   */
  boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> pSet, IEcuBl pIEcuBl,
      boolean pFlag);

  List<IEcuBl> getExecutedUpdateCalculationErrorEcus();

  List<IEcuBl> getProgrammingRecommendedEcus(boolean withOffboardUpdateCalc);

  boolean isSwCalculationResultAvailable();

  List<IEcuBl> getRelevantEcus();

  Optional<String> getTotalTelCdsAsString();

  boolean hasUpdateSwCalculationTaskError();

  /**
   * Takes the whole ECU list and one tree identifier and answers with a single
   * ControlTreeResultsForEcus, so all ECUs' results come back in one return value.
   */
  ControlTreeResultsForEcus callControlTreeForEcus(List<IEcuBl> pIEcuBls, ITreeIdent pITreeIdent)
      throws ControlFlowException;

  /**
   * Callers build the common, instruction and ECU info models first and hand all three over
   * together.
   */
  IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenter(
      UpdateSwCalcResultViewCommonModel pCommonUmo,
      UpdateSwCalcResultViewInstructionInfoModel pInstructionUmo,
      UpdateSwCalcResultViewEcuInfoModel pEcuInfoUmo);

  boolean hasUpdateSwCalculationErrors();
}
