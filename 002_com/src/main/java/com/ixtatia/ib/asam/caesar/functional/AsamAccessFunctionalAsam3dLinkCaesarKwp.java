/*
 * Sends KWP bus-muting and DTC-setting requests to ECUs on the CAESAR server by running named
 * functional diagnostic services through the inherited execute method. Muting and unmuting each
 * run one service with no parameters. Both DTC methods use the same service and differ only in the
 * string written into its first dynamic property. Turning DTCs off first stops and restarts
 * communication, while turning them on always ends by stopping communication, whether or not the
 * service succeeded.
 */
package com.ixtatia.ib.asam.caesar.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingKwp;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;
import com.ixtatia.ib.asam.functional.texts.FunctionalText;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.value.StringVariable;

public class AsamAccessFunctionalAsam3dLinkCaesarKwp extends AsamAccessFunctionalCaesarCore
    implements IAsamAccessFunctionalBusMutingKwp {

  private static final IBProtocol logger = IBProtocol
      .getLogger(AsamAccessFunctionalAsam3dLinkCaesarKwp.class);

  /**
   * muteCan and unmuteCan run these services, and the names must match services known to the
   * server.
   */
  private static final String SERVICE_NMT_DISABLE_KWP =
      "FN_Normal_Message_Transmission_Disable_No_Resp_required";
  private static final String SERVICE_NMT_ENABLE_KWP =
      "FN_Normal_Message_Transmission_Enable_No_Resp_required";

  private static final String SERVICE_DTC_KWP = "FN_Control_DTC_Setting_No_response_required";
  /**
   * The values written into the DTC service's first property: disableDtc writes
   * PROPERTY_DTC_OFF_KWP and enableDtc writes PROPERTY_DTC_ON_KWP.
   */
  private static final String PROPERTY_DTC_OFF_KWP = "aus";
  private static final String PROPERTY_DTC_ON_KWP = "ein";

  public AsamAccessFunctionalAsam3dLinkCaesarKwp(IFunctionalServiceProvider serviceProvider) {
    super(serviceProvider);
  }

  // ----------------------------- Bus Muting ------------------------------------

  @Override
  public void muteCan() throws ControlFlowException, AsamAccessException {
    logger.info(FunctionalText.MuteCanKWPText.getText());
    executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_DISABLE_KWP);
  }

  @Override
  public void unmuteCan() throws ControlFlowException, AsamAccessException {
    logger.info(FunctionalText.UnmuteCanKWPText.getText());
    executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_ENABLE_KWP);
  }

  // -------------------------------- DTC Off / On -------------------------------------

  @Override
  public void enableDtc() throws AsamAccessException, ControlFlowException {
    // The work is handed to ThreadUtil as a lambda together with AsamAccessException.class, and
    // the lambda returns null because it must yield a value that nothing uses.
    ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
      logger.info(FunctionalText.EnableDtcKwpText.getText());
      try {
        // The code relies on index 0 of the service's property array being a StringVariable;
        // otherwise the cast throws ClassCastException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        DynamicPropertyField[] properties = getDynamicPropertyFields(SERVICE_DTC_KWP);
        ((StringVariable) properties[0]).setStringValue(PROPERTY_DTC_ON_KWP);
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_KWP, properties);
      } finally {
        // This sits in finally, so communication is stopped even when fetching the properties or
        // executing the service throws.
        stopCommunicationIgnoreException();
      }
      return null;
    }, AsamAccessException.class);
  }

  @Override
  public void disableDtc() throws AsamAccessException, ControlFlowException {
    ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
      logger.info(FunctionalText.DisableDtcKwpText.getText());
      try {
        // Communication must be stopped and restarted before the DTC-off request. If this fails,
        // the service is never sent, and the cause is wrapped in an AsamAccessException that
        // carries ECU_START_COMM_ERROR.
        stopStartCommunication();
      } catch (AsamAccessException e) {
        logger.error("Stop/Start Com KWP failed! DTC Off service could not be executed!", e);
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR)
            .build();
        throw new AsamAccessException(
            "Stop/Start Com KWP failed! DTC Off service could not be executed!", ibError, e);
      }
      // The property handling matches enableDtc, but it writes the off value and leaves
      // communication running afterwards.
      DynamicPropertyField[] properties = getDynamicPropertyFields(SERVICE_DTC_KWP);
      ((StringVariable) properties[0]).setStringValue(PROPERTY_DTC_OFF_KWP);
      executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_KWP, properties);
      return null;
    }, AsamAccessException.class);
  }

}
