/*
 * Exposes the per-ECU side of a software update calculation: the flash data, the flashware to
 * download, whether programming is recommended, calculation errors, symptoms, serial numbers and
 * download time. It extends ITaskResultManagingServiceClient, so the same client also accepts task
 * results for task type T.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IUpdateSwCalculationEcuServiceClient<T extends IIbTaskDefinition> extends
    ITaskResultManagingServiceClient<T> {

  /**
   * Returns an Optional, so callers must handle the case where no flash data container is present.
   */
  Optional<EcuFlashDataContainer> getFlashDataContainer();

  List<String> getFilteredFlashwareListAsStringList();

  FlashWareList getFlashWaresForDownload();

  boolean isProgrammingRecommended();

  FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult();

  boolean hasFlashwareCalculationError();

  EcuContext getEcuContextForFlashwareCalculation() throws EcuContextException;

  boolean isToolAndProgrammingForToolDisabled();

  List<MappedCommonSymptom> getSymptoms();

  boolean isNewFWOnAddonAvailable();

  Optional<String> getFwSnrAsStringGui();

  Optional<String> getMbSnr();

  /**
   * Both the formatted and the raw download time may throw ControlFlowException, unlike the plain
   * getters above.
   */
  String getFormattedTotalTimeForDownload() throws ControlFlowException;

  double getTotalTimeForDownload() throws ControlFlowException;

  EcuContext getContextPreFlash() throws EcuContextException;
}
