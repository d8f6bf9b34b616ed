/*
 * Declares the contract for recording error statistics around ECU flashing: errors before, during
 * and after a flash run, plus failed or unknown precondition checks, each tied to an IEcuBl. Every
 * method declares ControlFlowException, so callers must run inside the control-flow handling that
 * deals with it. All methods but one return nothing; only createPreconditionError hands an
 * ErrorStatisticsEntry back to the caller.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobType;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IErrorStatisticsServiceClient {

  void addFlashErrorByCbResultSync(IEcuBl pEcu, AquaErrorStatisticsProcessStep pProcessStep,
      ControlTreeResult pControlTreeResult) throws ControlFlowException;

  /**
   * The flash job type is an Optional, so callers without a known job type pass Optional.empty()
   * rather than null.
   */
  void addFlashErrorFlashjobSync(IEcuBl pEcu, Optional<FlashJobType> pFlashJobName,
      FlashModulException pFlashModulException, ErrorAuthorCallbackData pCallback)
      throws ControlFlowException;

  /**
   * Same parameters as the overload above plus a list of collectors of extra error circumstances
   * for the ECU.
   */
  void addFlashErrorFlashjobSync(IEcuBl pEcu, Optional<FlashJobType> pFlashJobName,
      FlashModulException pFlashModulException, ErrorAuthorCallbackData pCallback,
      List<IErrorCircumstancesCollector> pEcuCollector) throws ControlFlowException;

  void addPostFlashErrorCommRestartAfterProgrammingSync(IEcuBl pEcu, Exception pFlashModulException,
      ErrorAuthorCallbackData callback) throws ControlFlowException;

  void addPostFlashErrorDoipDeactivationSync(IEcuBl pEcu) throws ControlFlowException;

  void addPostFlashErrorPostFlashCheckSync(IEcuBl pEcu, FlashCheckException exception)
      throws ControlFlowException;

  /**
   * Returns the built entry instead of void, so the caller decides what happens to it next; the
   * collector type, failed checks, reaction and Aqua item are all supplied by the caller.
   */
  ErrorStatisticsEntry createPreconditionError(
      ErrorStatisticsCollectorType pErrorStatisticsCollectorType, IEcuBl pEcu,
      List<PreconditionCheckResult> pPreconditionCheckFails,
      PreconditionResultReaction pPreconditionResultReaction,
      AquaItem pAquaItem) throws ControlFlowException;

  void addPreFlashErrorDoipActivationSync(IEcuBl pEcu) throws ControlFlowException;

  void addUnknownFlashPreconditionCheckResultsSync(IEcuBl ecu,
      List<PreconditionCheckResult> preconditionCheckErrors) throws ControlFlowException;

}
