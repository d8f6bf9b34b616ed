package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorListener;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.zkb.util.Baumuster;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.List;
import java.util.Optional;

/**
 * Static helpers for the ZKB tactic. Most of them call get() on the optional BusinessLayerService
 * without checking, so they throw NoSuchElementException when none is registered.
 * isIbSessionAvailable tests for that case.
 */
final class ZkbTacticUtil {

  private static final String title= "ZKB_TACTIC";
  private static final String ZKB_TACTIC_END = "ZKB_TACTIC - End";
  private static final IBProtocol logger = IBProtocol.getLogger(ZkbTacticUtil.class);


  private ZkbTacticUtil() {
    // To forbid instantiation of the class.
  }

  /**
   * Check if a business layer service with an IbSession is available.
   *
   * @return true if an IbSession is available, false otherwise
   */
  static boolean isIbSessionAvailable() {
    // The && stops early, so get() runs only when the service is present.
    return getOptionalBlService().isPresent() && getOptionalBlService().get().getIbSession() != null;
  }

  /**
   * Add a new preflashError to the statisticsCollector
   *
   * @param errorProcessStep to identify the process step
   * @param ecuFlash         ECU to flash
   * @param l                listener to handle a aborted pre flash
   */
  private static void addPreFlashErrorZkbTactic(AquaErrorStatisticsProcessStep errorProcessStep, IEcuBl ecuFlash, ErrorStatisticsCollectorListener l) {
    getOptionalBlService().get().getErrorStatisticsCollector(ecuFlash).addPreFlashErrorZkbTactic(errorProcessStep, ecuFlash, l);
  }



  /**
   * Shows the given error to the user and reports the selected action to the result listener.
   */
  static void showError(IbError ibError, IUserActionOnErrorListener resultListener, boolean supportRetry,
                        boolean notifyResultListenerOnXentryWorkThread) {
    // The error view is built with the session's view manager, and the presenter comes from the
    // global GUI service.
    IViewManager viewManager = getOptionalBlService().get().getViewManager();
    ErrorViewUiContext uiContext = ErrorViewUiContextBuilder
        .create(viewManager, ibError)
        .build();

    IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
        .getGuiBlService().createErrorPresenter(uiContext);

    errorPresenter.showError(resultListener, supportRetry,
        notifyResultListenerOnXentryWorkThread);
  }


  /**
   * @return vehicle identification number
   */
  static String getVin() {
    DataModel dataModel = getOptionalBlService().get().getIbSession().getDataModel();

    // Each level (data model, vehicle data, vin) fails fast with a NullPointerException naming the
    // missing part.
    IVehicleData vehicleData = Preconditions.checkNotNull(dataModel, "CentralTool was null, can't read vehicle data / vin. " +
        "A valid vin is needed for online key calculation.").getVehicleData();
    String vin = Preconditions.checkNotNull(vehicleData, "VehicleData was null, can't read vin. " +
        "A valid vin is needed for online key calculation.").getFinLoadedFromVehicle();
    Preconditions.checkNotNull(vin, "Vin was null. A valid vin is needed for online key calculation.");
    return vin;
  }

  /**
   * @return diogenesName of the initial master ECU
   */
  static String getDiogenesNameFromMasterTool() {
    EcuManager ecuManager = getOptionalBlService().get().getEcuManager();
    IEcuBl masterEcu = ecuManager.getInitialMasterEcu();
    return getDiogenesName(masterEcu);
  }

  /**
   * @return true, unless the ZKB process model reports offline mode
   */
  static boolean isZkbOnline() {
    // Online is assumed unless a ZKB process model exists and says otherwise.
    boolean isOnline = true; //default when no ZKB process model is available
    IbSession ibSession = getOptionalBlService().get().getIbSession();
    if (ibSession.getProcessModel() != null && ibSession.getProcessModel().getZkbProcessModel() != null) {
      isOnline = ibSession.getProcessModel().getZkbProcessModel().isZkbOnline();
    }
    return isOnline;
  }

  /**
   * @return ECU to flash, or null if there is not exactly one
   */
  private static IEcuBl getEcuFlash() {
    logger.info(title, "Try Use existing IbSession/Flash Ecu");
    List<IEcuBl> ecuBlsToFlash = getOptionalBlService().get().getFlashManager().getEcusToFlash();

    // Exactly one ECU is required. With none or several, null is returned and the caller fails the
    // tactic without recording statistics.
    if (ecuBlsToFlash.size() == 1) {
      final IEcuBl ecu = ecuBlsToFlash.get(0);
      if (ecu != null) {
        logger.info(title, "use ECU from IbSession/FlashProcess ecu=" + getDiogenesName(ecu));
        return ecu;
      } else {
        logger.error("Ecu to flash was not found.");
      }
    } else {
      logger.error("ParaFlashMode: Ecu to flash was not found.");
    }
    return null;
  }

  /**
   * Check whether the flash process is active.
   *
   * @return true, if the active process is the flash process
   */
  private static boolean isFlashActive() {
    IbSession ibSession = getOptionalBlService().get().getIbSession();
    IbManager ibManager = ibSession.getIbManager();
    // The active process is the receiver of equals, so a null active process throws
    // NullPointerException here.
    return ibManager.getActiveProcess().equals(ProcessModel.ProcessNames.FLASHEN);
  }

  /**
   * @return vehicle model derived from the vin
   */
  static String getVehicleType() {
    // Throws as getVin does when the vin or vehicle data is missing.
    return Baumuster.create(getVin()).getValue();
  }



  static void exitZkbTacticWithSuccess(TacticListener tacticListener) {
    logSuccess();
    tacticListener.tacticComplete(new SimpleTacticResult(PassResultType.passResultType));
  }


  /**
   * In a flash process, if the ZkbTactic fails, the errorStatisticsCollector needs to be invoked.
   *
   * @param tacticListener  of the ZkbTactic
   * @param errorProcessStep process step reported to the errorStatisticsCollector
   */
  static void handleStatisticsErrorAndExitTacticWithError(final ZkbTactic zkbTactic, final TacticListener tacticListener,
                                           AquaErrorStatisticsProcessStep errorProcessStep) {
    // Statistics are recorded only during a flash process with a single ECU to flash. In every
    // other case the tactic fails at once.
    boolean useErrorStatisticsCollector = isFlashActive();

    if (useErrorStatisticsCollector) {
      ErrorStatisticsCollectorListenerImpl l = new ErrorStatisticsCollectorListenerImpl(zkbTactic, tacticListener);
      IEcuBl ecuFlash = getEcuFlash();

      if (ecuFlash != null) {
        // The collector later ends the tactic through the listener. It fails the tactic when the
        // collector finishes, or raises the ControlFlowException when aborted. The return keeps
        // the tactic listener from being notified twice.
        addPreFlashErrorZkbTactic(errorProcessStep, ecuFlash, l);
        return;
      }
    }

    exitZkbTacticWithError(tacticListener);
  }

  /**
   * Finish the tactic with an general error.
   *
   * @param tactic         the ZkbTactic that failed
   * @param tacticListener to notify gradex
   * @param exception rised exception
   */
  static void finishTacticWithOtherError(ZkbTactic tactic, TacticListener tacticListener, Exception exception) {
    ZkbTacticUtil.logError("Other error", exception);
    handleStatisticsErrorAndExitTacticWithError(tactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC);
  }

  /**
   * After a ControlFlowException, which risen in the errorStatisticsCollector, the tactic will be completed with an exception.
   *
   * @param zkbTactic     will be used to notify gradex
   * @param tacticListener to notify gradex
   * @param exception      sourceException will be used to notify gradex
   */
  static void finishZkbTacticWithControlFlowException(final ZkbTactic zkbTactic, final TacticListener tacticListener,
                                                      ControlFlowException exception) {
    // Unlike a fail result, this reports an exception event whose source is the tactic.
    tacticListener.tacticException(new ExceptionEvent(zkbTactic, exception));
  }

  /**
   * After an exception in the ZKB, the tactic will be completed with an fail result type.
   *
   * @param tacticListener to notify gradex
   */
  static void exitZkbTacticWithError(TacticListener tacticListener) {
    tacticListener.tacticComplete(new SimpleTacticResult(FailResultType.failResultType));
  }

  private static String getDiogenesName(IEcuBl ecu) {
    return getOptionalBlService().get().getDiogenesName(ecu);
  }

  /**
   * Get the BlService from the serviceRegistry.
   *
   * @return the blService from the serviceRegistry
   */
  private static Optional<BusinessLayerService> getOptionalBlService() {
    return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
  }

  /**
   * Also logs the end marker, so each error path closes the ZKB log section just as a success
   * does.
   */
  static void logError(String s, Exception e) {
    logger.error("Could not unlock ECU: " + s, e);
    logger.info(ZKB_TACTIC_END);
  }

  private static void logSuccess() {
    logger.info("(ZKB): ECU should be unlocked now. No critical errors happened.");
    logger.info(ZKB_TACTIC_END);
  }

  /**
   * Ends the tactic only once statistics collection has completed or been aborted.
   */
  private static final class ErrorStatisticsCollectorListenerImpl implements ErrorStatisticsCollectorListener {
    private final TacticListener tacticListener;
    private final ZkbTactic zkbTactic;

    private ErrorStatisticsCollectorListenerImpl(ZkbTactic zkbTactic, TacticListener tacticListener) {
      this.zkbTactic = zkbTactic;
      this.tacticListener = tacticListener;
    }

    @Override
    public void errorStatisticsCollectorFinished() {
      exitZkbTacticWithError(tacticListener);
    }

    @Override
    public void aborted(ControlFlowException e) {
      finishZkbTacticWithControlFlowException(zkbTactic, tacticListener, e);
    }
  }
}
