/*
 * Sends UDS bus-muting and DTC-setting requests on the CAESAR server, each by running one named
 * functional diagnostic service with no parameters. Turning DTCs off stops and restarts
 * communication first and aborts if that fails, while turning them on always stops communication
 * afterwards. Fail-safe reaction control and the pre- and post-flash sequences are answered
 * locally. The fail-safe methods log a warning naming the server vendor, and the flash-sequence
 * methods log a message and return null, so none of these four sends a request.
 */
package com.ixtatia.ib.asam.caesar.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingUds;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;
import com.ixtatia.ib.asam.functional.texts.FunctionalText;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Implementation of IAsamAccessFunctionalBusMutingUds and other functional UDS calls for
 * CAESAR.
 */
public class AsamAccessFunctionalAsam3dLinkCaesarUds extends AsamAccessFunctionalCaesarCore
    implements IAsamAccessFunctionalBusMutingUds {

  private static final IBProtocol logger = IBProtocol
      .getLogger(AsamAccessFunctionalAsam3dLinkCaesarUds.class);

  /**
   * muteCan and unmuteCan run these services, and the names must match services known to the
   * server.
   */
  private static final String SERVICE_NMT_DISABLE_UDS = "FN_EnableRxAndDisableTx_functional";
  private static final String SERVICE_NMT_ENABLE_UDS = "FN_EnableRxAndEnableTx_functional";
  /**
   * Unlike the KWP variant, UDS uses separate services for DTC off and DTC on instead of one
   * service with a property value.
   */
  private static final String SERVICE_DTC_OFF_UDS = "FN_DTC_Setting_Mode_Off_functional";
  private static final String SERVICE_DTC_ON_UDS = "FN_DTC_Setting_Mode_On_functional";

  /**
   * These names appear only in the warning text of the fail-safe reaction methods, and no service
   * is executed with them.
   */
  private static final String SERVICE_CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE =
      "RT_Control_Fail_Safe_Reactions_Start_inactive_functional";
  private static final String SERVICE_CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE =
      "RT_Control_Fail_Safe_Reactions_Stop_inactive_functional";

  public AsamAccessFunctionalAsam3dLinkCaesarUds(IFunctionalServiceProvider serviceProvider) {
    super(serviceProvider);
  }

  // ----------------------------- Bus Muting ------------------------------------

  @Override
  public void muteCan() throws ControlFlowException, AsamAccessException {
    logger.info(FunctionalText.MuteCanUdsText.getText());
    executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_DISABLE_UDS);
  }

  @Override
  public void unmuteCan() throws ControlFlowException, AsamAccessException {
    logger.info(FunctionalText.UnmuteCanUdsText.getText());
    executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_ENABLE_UDS);
  }

  // -------------------------------- DTC Off / On -------------------------------------

  @Override
  public void enableDtc() throws AsamAccessException, ControlFlowException {
    logger.info(FunctionalText.EnableDtcUdsText.getText());
    try {
      executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_ON_UDS);
    } finally {
      // Stop communication, ignoring any failure.
      stopCommunicationIgnoreException();
    }
  }

  @Override
  public void disableDtc() throws AsamAccessException, ControlFlowException {
    logger.info(FunctionalText.DisableDtcUdsText.getText());
    try {
      // The stop and restart must succeed before DTC setting is switched off. On failure the
      // service is not sent, and the cause is wrapped with the INTERNAL_ERROR code.
      stopStartCommunication();
    } catch (AsamAccessException e) {
      logger.error("Stop/Start Com UDS failed! DTC Off service could not be executed!", e);
      IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
      throw new AsamAccessException(
          "Stop/Start Com UDS failed! DTC Off service could not be executed!", ibError, e);
    }
    // This runs only after a successful restart, and unlike enableDtc it leaves communication
    // running afterwards.
    executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_OFF_UDS);
  }

  // ----------------------------- Control fail safe reactions ---------------------
  
  @Override
  public void deactivateControlFailSafeReactions() throws ControlFlowException, AsamAccessException {
    // The service is not executed; only a warning is logged.
    logger.warn(
        "Inactivate Disabled => execution of service name=" + SERVICE_CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE
            + " is disabled for " + getServerVendor());
  }
  
  /**
   * getServerVendor, from the CAESAR core, supplies the vendor name shown in this warning.
   */
  @Override
  public void activateControlFailSafeReactions() throws ControlFlowException, AsamAccessException {
    // The service is not executed; only a warning is logged.
    logger.warn(
        "Re-activate Disabled => execution of service name=" + SERVICE_CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE
            + " is disabled for " + getServerVendor());
  }
  

  // ---------------------------- Pre- / Post-Flashsequence ------------------------

  @Override
  public MCDResponses preFlashSequence() {
    String message = "preFlashSequence is not supported for CAESAR";
    logger.info(message);
    // The method returns null instead of responses, so callers must check for null before using
    // the result.
    return null;
  }

  /**
   * Like preFlashSequence, this logs that the call is unsupported and returns null.
   */
  @Override
  public MCDResponses postFlashSequence() {
    String message = "postFlashSequence is not supported for CAESAR";
    logger.info(message);
    return null;
  }

}
