/*
 * Supplies per-ECU values for the ECU section of job documentation: names, activation status text,
 * original flashware ids, and whether SCN or manual coding succeeded or failed. The decisions
 * combine the ECU's India data with the process results passed in by the caller. Manual coding
 * counts as required when it is authored, or when MIS coding is authored and this context was
 * built for a manual-startup business case. A missing ECU context is logged and replaced by null
 * or "?".
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuInterfaces;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.vp.manager.IVpEcuAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class JobDocuEcuSectionContext {
  private static final IBProtocol logger = IBProtocol.getLogger(JobDocuEcuSectionContext.class);

  private final ITextBlockMapper textBlockMapper;
  private final IVpEcuAccess vpManager;
  /**
   * Set only by the constructor; it gates the MIS branch of the manual-coding checks.
   */
  private boolean isManualStartupBusinessCase;

  public JobDocuEcuSectionContext(ITextBlockMapper textBlockMapper,
      IVpEcuAccess vpManager,
      boolean isManualStartupBusinessCase) {
    this.textBlockMapper = textBlockMapper;
    this.vpManager = vpManager;
    this.isManualStartupBusinessCase = isManualStartupBusinessCase;
  }

  ITextBlockMapper getTextBlockMapper() {
    return textBlockMapper;
  }

  IVpEcuAccess getVpManager() {
    return vpManager;
  }

  /**
   * Walks handler, common handler and common data to reach the pre-exchange context; returns null
   * when that context is missing.
   */
  EcuContext getEcuContextPreExchange(IEcu ecu) {
    try {
      IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
      IEcuDataHandlerCommon ecuDataHandlerHl = ecuDataHandler.getEcuDataHandlerCommon();
      IEcuDataCommon ecuDataSl = ecuDataHandlerHl.getEcuDataCommon();
      return ecuDataSl.getEcuContextPreExchange();
    } catch (EcuContextException e) {
      logger.error("No EcuContext 'ECU pre Exchange' available.", e);
    }
    return null;
  }

  public String getCalculatedLastValidEcuName(IEcu ecu) {
    return ecu.getCalculatedLastValidEcuName();
  }

  public String getDiogenesName(IEcu ecu) throws ControlFlowException {
    return ecu.getDiogenesName();
  }


  /**
   * "?" is the fallback shown when the ECU has no initial context, so the GUI always gets a
   * string.
   */
  public String getFwSnrAsStringGuiFor(IEcu ecu) {
    String originalFlashwareIds = "?";
    try {

      // an ECU may have no initial context -> then this fails and "?" is returned
      EcuContext contextInit =
          ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon().getEcuContextInit();

      originalFlashwareIds = contextInit.getFwSnrList().getFwSnrAsStringGui();
    } catch (EcuContextException e) {
      logger.warn("No PreFlash ECU Context found", e);
    }
    return originalFlashwareIds;
  }



  /**
   * Both conditions must hold: an ECU that does not use SCN gives false even when the results
   * report SCN success.
   */
  public boolean wasScnSuccessful(IEcu ecu, IbProcessResults ibProcessResults)
      throws ControlFlowException {
    IbIndiaData indiaData = getIndiaData(ecu);
    if (indiaData.isEcuUsesSCN() && ibProcessResults.wasScnSuccessful()) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * A failure flag in the results counts only for an ECU that needs manual coding; otherwise the
   * answer is false.
   */
  boolean hasManualCodingFailed(IEcu ecu, IbProcessResults ibProcessResults)
      throws ControlFlowException {

    if (isAnyManualCodingRequired(ecu) && ibProcessResults.hasManualCodingFailed()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same gating as the failure check: success is reported only when manual coding is required for
   * this ECU.
   */
  boolean wasManualCodingSuccessful(IEcu ecu, IbProcessResults ibProcessResults)
      throws ControlFlowException {

    if (isAnyManualCodingRequired(ecu) && ibProcessResults.wasManualCodingSuccessful()) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Enabled ECUs get text block 351 and disabled ones text block 352, each with the default string
   * given to the mapper.
   */
  public String getEcuStatus(IEcu ecu) throws ControlFlowException {
    return ecu.isEnabled() ? getActivatedText() : getDeactivatedText();
  }

  private IbIndiaData getIndiaData(IEcu ecu) {
    IEcuInterfaces ecuInterfaces = ecu.getEcuInterfaces();
    IbIndiaData indiaData = ecuInterfaces.getIbIndiaData();
    return indiaData;
  }


  /**
   * Example: coding not authored and MIS authored gives true with a manual-startup business case
   * and false without one; authored coding alone gives true either way.
   */
  private boolean isAnyManualCodingRequired(IEcu ecu) throws ControlFlowException {

    IbIndiaData indiaData = getIndiaData(ecu);
    if (indiaData.isManualCodingAuthored() || isManualCodingRequiredMIS(indiaData)) {
      return true;
    } else {
      return false;
    }
  }

  private boolean isManualCodingRequiredMIS(IbIndiaData indiaData) throws ControlFlowException {

    if (isManualStartupBusinessCase && indiaData.isManualCodingMISAuthored()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Public, unlike the activated text, so callers can obtain this text without an ECU.
   */
  public String getDeactivatedText() {
    return textBlockMapper.getText(352, "NICHT MÖGLICH");
  }

  private String getActivatedText() {
    return textBlockMapper.getText(351, "MÖGLICH");
  }

}
