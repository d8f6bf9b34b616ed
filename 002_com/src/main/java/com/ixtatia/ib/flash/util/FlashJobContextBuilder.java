/*
 * Builds the flash job adapter for one ECU and one flashware. It logs the flash index and link
 * info, makes sure ECU communication is started, and has FlashJobCreator create the adapter. It
 * then applies four optional parameters in a fixed order: debug, job state, signature path and
 * hard reset suppression. Failures are handled differently: the debug, job state and suppression
 * setters log the error and let flashing go on, but a signature path failure is rethrown and ends
 * the build.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.asam.JobStateFlashJob;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashSignatureData;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContext;
import com.ixtatia.ib.flash.util.flashJob.FlashJobCreator;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class FlashJobContextBuilder {

  private final static IBProtocol logger = IBProtocol.getLogger(FlashJobContextBuilder.class);

  /**
   * Uses the runtime class's simple name, so a subclass would log under its own name.
   */
  private final String title = this.getClass().getSimpleName();
  private final IEcuBl ecuBl;
  private final FlashDownloadModuleContext moduleContext;
  /**
   * Used only in the log text written by logInfos.
   */
  private final long lengthOfAllFlashSessions;
  private final boolean flashMultipleEcus;
  private final String flashJobDebugParameter;

  public FlashJobContextBuilder(IEcuBl ecuBl, FlashDownloadModuleContext moduleContext, boolean flashMultipleEcus, long lengthOfAllFlashSessions,
      String flashJobDebugParameter) {
    this.ecuBl = ecuBl;
    this.moduleContext = moduleContext;
    this.flashMultipleEcus = flashMultipleEcus;
    this.lengthOfAllFlashSessions = lengthOfAllFlashSessions;
    this.flashJobDebugParameter = flashJobDebugParameter;
  }

  /**
   * Communication is checked and started before the adapter is created, so the creator works on a
   * connected ECU. Because the signature setter rethrows, a failure there leaves build before the
   * suppress hard reset parameter is applied.
   */
  IFlashJobAdapter build(int flashIndex, IFlashWare flashWareForDownload)
      throws AsamAccessException, ControlFlowException, EcuBlServiceException {

    logInfos(flashIndex, flashWareForDownload);

    moduleContext.getCommonServiceClient().getCommonEcuServiceClientFor(ecuBl).getAsamAccess().checkAndDoEcuStartCommunication();

    FlashJobCreatorContext flashJobCreatorContext = new FlashJobCreatorContext(ecuBl, moduleContext, flashMultipleEcus);

    FlashJobCreator flashJobCreator = new FlashJobCreator(flashJobCreatorContext);

    IFlashJobAdapter flashJobAdapter = flashJobCreator.createFlashJobAdapter(flashWareForDownload);
    this.setDebugParameter2FlashJobIfRequired(flashJobAdapter);
    this.setJobStateParameter2FlashJobIfRequired(flashJobAdapter, flashWareForDownload);
    this.setFlashSignaturePathParameter2FlashJobIfRequired(flashJobAdapter, flashWareForDownload);
    this.setSuppressHardResetParameter2FlashJobIfRequired(flashJobAdapter);

    return flashJobAdapter;
  }

  private void setDebugParameter2FlashJobIfRequired(IFlashJobAdapter flashJobAdapter) throws ControlFlowException {
    // A null debug parameter means the debug step is skipped. If setting it fails, the adapter is
    // still returned, just without debug.
    if (flashJobDebugParameter != null) {
      String whatAreWeDoing = "Setting debug=" + flashJobDebugParameter + " parameter to flashjob";
      try {
        logger.debug(title, whatAreWeDoing);
        flashJobAdapter.setDebugParameter2FlashJob(flashJobDebugParameter);
        logger.info(title, whatAreWeDoing + " was successful");
      } catch (AsamAccessException e) {
        logger.error(title, "error occured - flashing without planned " + whatAreWeDoing, e);
      }
    }
  }

  private void setJobStateParameter2FlashJobIfRequired(IFlashJobAdapter flashJobAdapter, IFlashWare flashWareForDownload)
      throws ControlFlowException {

    Optional<JobStateFlashJob> optionalFlashJobState = flashWareForDownload.getJobState();

    // With no job state on the flashware, nothing is set on the job and nothing is written to the
    // Aqua logger.
    if (optionalFlashJobState.isPresent()) {
      JobStateFlashJob flashJobState = optionalFlashJobState.get();
      String whatAreWeDoing = "Setting jobState=" + flashJobState.getAsamValue() + " parameter to flashjob";
      logger.debug(title, whatAreWeDoing);
      // The name is resolved before the try, so that both the success branch and the failure
      // branch can log it to the Aqua logger.
      String ecuDiogenesName = moduleContext.getDiogenesName(ecuBl);
      try {
        flashJobAdapter.setJobStateParameter2FlashJob(flashJobState);
        // On success the Aqua entry records the job state's toString(). On failure the same item
        // records "NOK" instead.
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_PREPARATION,
            ecuDiogenesName, AquaItems.PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE, flashJobState.toString());
        logger.info(title, whatAreWeDoing + " was successful");
      } catch (AsamAccessException e) {
        logger.error(title, whatAreWeDoing + " was not possible", e);
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_PREPARATION,
            ecuDiogenesName, AquaItems.PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE, "NOK");
        // The failure is logged twice: at error level with the full trace, and at info level with
        // only the exception message.
        logger.info(title, whatAreWeDoing + " was not possible " + e.getMessage() + " (see debug log for full trace)");
      }
    }
  }

  /**
   * This is the only setter that lets an AsamAccessException escape. It is logged and rethrown, so
   * build fails.
   */
  private void setFlashSignaturePathParameter2FlashJobIfRequired(IFlashJobAdapter flashJobAdapter, IFlashWare flashWareForDownload)
      throws ControlFlowException,
      AsamAccessException {

    Optional<FlashSignatureData> optFlashSignature = flashWareForDownload.getFlashSignature();

    if (optFlashSignature.isPresent()) {

      FlashSignatureData flashSignatureData = optFlashSignature.get();
      String absoluteflashSignaturePath = flashSignatureData.getAbsoluteFilePathAndName();
      String whatAreWeDoing = "Setting overrideSignatureFilePath=" + absoluteflashSignaturePath + " parameter to flashjob";
      logger.debug(title, whatAreWeDoing);
      try {
        flashJobAdapter.setFlashSignaturePath2FlashJob(absoluteflashSignaturePath);
        logger.info(title, whatAreWeDoing + " was successful");
      } catch (AsamAccessException e) {
        logger.error(title, whatAreWeDoing + " was not possible and therefore flashing will not work", e);
        throw e;
      }
    }
  }

  /**
   * Sets the {@code suppressHardReset=true} parameter to the FlashJob if hard reset suppression is requested.
   *
   * <p>If the FlashJob does not support this parameter, the error is caught and flashing continues.</p>
   *
   * @param flashJobAdapter the flash job adapter to set the parameter on
   * @throws ControlFlowException if a control flow exception occurs
   */
  private void setSuppressHardResetParameter2FlashJobIfRequired(IFlashJobAdapter flashJobAdapter) throws ControlFlowException {
    // The flag is read from the IbIndiaData of this ECU's per-ECU client. When it is false, the
    // method returns before the adapter is touched.
    boolean suppressHardReset = getIbIndiaData().isFlashJobHardResetSuppressed();
    if (!suppressHardReset) {
      logger.debug(title, "Suppress hard reset not requested - skipping flashjob parameter lookup");
      return;
    }

    String message = "Setting suppressHardReset=true parameter to flashjob";
    logger.debug(title, message);

    try {
      // Logged without the title, unlike the other messages in this class.
      logger.debug("[HARD_RESET_SUPPRESSION] setting hard reset suppression to flashjob with value: " + suppressHardReset);
      // The value is always true here, because false returned earlier.
      flashJobAdapter.setSuppressHardResetParameter2FlashJob(suppressHardReset);
      logger.info(title, message + " was successful");
    } catch (AsamAccessException e) {
      // FlashJob may not support this parameter - log warning but continue flashing
      logger.warn(title, message + " was not possible (FlashJob may not support this parameter) - continuing with flashing", e);
    }
  }

  private IbIndiaData getIbIndiaData() {
    return moduleContext.getCommonServiceClient().getCommonEcuServiceClientFor(ecuBl).getIbIndiaData();
  }

  /**
   * Example: with flashIndex 2 and lengthOfAllFlashSessions 5, the text reads "Flash-Index (2)
   * <infos> (5)". The link info logger is then chosen by the link info together with the isSofting
   * result.
   */
  private void logInfos(int flashIndex, IFlashWare flashWareForDownload) {
    String logText = "Flash-Index (" + flashIndex + ") " + flashWareForDownload.getInfos();
    logText += " (" + lengthOfAllFlashSessions + ")";
    logger.info(title, logText);
    FlashWareLinkInfo linkInfo = flashWareForDownload.getLinkInfo();
    boolean isSofting = moduleContext.isSofting();
    IFlashWareLinkInfoLogger linkInfoLogger = IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo, isSofting);
    linkInfoLogger.log(title, true);
  }

}
