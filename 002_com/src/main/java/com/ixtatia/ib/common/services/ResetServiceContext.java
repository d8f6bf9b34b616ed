/*
 * Collects, behind one instance, the lookups and calls used to tear down an IB session and reset
 * shared state. These include clearing caches, detaching view listeners, resetting business-layer,
 * interrupt, zip and ASAM services, removing the active session and trimming the FBV directory.
 * Session-bound methods reach the registered BusinessLayerService or the active IbSession through
 * Optional.get, so they throw NoSuchElementException when either is missing;
 * isActivelIbSessionAvailable checks both first. Global services come from
 * ServiceRegistry.getService, which throws IllegalStateException when the type is not registered.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccess;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.asam.PhysicalFlashwareLinkerException;
import com.ixtatia.ib.common.gui.util.XentryUserInteractionController;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContextBuilder;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.common.services.abort.AbortUtil;
import com.ixtatia.ib.common.services.gui.ViewTrackingService;
import com.ixtatia.ib.common.services.impl.DefaultUserInformationServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.manager.FlashSoftwareEcuManager;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.supportpackettool.OneClickSupport;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;

public class ResetServiceContext {

  private static final IBProtocol logger = IBProtocol.getLogger(ResetServiceContext.class);

  /**
   * True only when a BusinessLayerService is registered and IbSessionHandler also reports an
   * active session instance. Callers can use it to guard every method that depends on
   * getSafeBlService or getSafeActiveIbSession.
   */
  boolean isActivelIbSessionAvailable() {
    if (getOptionalBlService().isPresent() && isActiveIbSessionPresent()) {
      return true;
    } else {
      return false;
    }
  }

  String getFinLoadedFromVehicle() {
    return getSafeBlService().getFinLoadedFromVehicle();
  }

  String getMasterEcuDiogenesName() throws MissingMasterEcuException {
    IEcuBl masterEcu = getSafeBlService().getMasterEcu();
    return getDiogenesName(masterEcu);
  }

  String getOneclickToolDataPath() throws MissingConfigurationDataException {
    return getGlobalBlService().getGlobalSystemSettings().getOneclickToolDataPath();
  }

  /**
   * Only the DefaultUserInformationServiceAccess implementation has a cache to clear here; any
   * other implementation is left untouched.
   */
  void clearUserInformationServiceAccessCache() {
    UserInformationServiceAccess uisa = getGlobalBlService().getUserInformationServiceAccess();
    if (uisa instanceof DefaultUserInformationServiceAccess) {
      ((DefaultUserInformationServiceAccess)uisa).clearCache();
    }
  }

  void setXentryUserInteractionNormalState() {
    XentryUserInteractionController.setNormalState();
  }

  void removeIbTaskPresenterView() {
    getSafeActiveIbSession().getTaskPresenter().remove();
  }

  /**
   * An absent programming or SCN result is treated as DEFAULT before the three results are merged
   * by calcCommonSymptomeIbResult.
   */
  IbResult calculateSymptomeProgResult(IEcuBl ecu) throws ControlFlowException {
    IbActionStepsManager ibActionStepsManager = getSafeBlService().getIbManager().getIbActionStepsManager();
    IbResult resProg = calculateSymptomeIbResult(ibActionStepsManager.getProgammingResultFor(ecu));
    IbResult resScn = calculateSymptomeIbResult(ibActionStepsManager.getScnResultFor(ecu));
    ManualCodingResultType resManualCoding = ibActionStepsManager.getManualCodingResultForEcu(ecu);
    return calcCommonSymptomeIbResult(resProg, resScn, resManualCoding);
  }

  void setFbs4HasLoginBeenExecuted(IIbIndiaAuthoringDataAccess access, boolean value) throws DataAccessException {
    access.setFbs4HasLoginBeenExecuted(value);
  }

  List<IEcuBl> getAllIbScopeEcusIncludingDisabled() {
    List<IEcuBl> allIbScopeEcusIncludingDisabled = getSafeBlService().getEcuManager().getAllIbScopeEcusIncludingDisabled();
    return allIbScopeEcusIncludingDisabled;
  }

  OneClickSupport createOnClickSupport() {
    return new OneClickSupport();
  }

  void resetAsamAccess() {
    AsamAccess.reset();
  }

  /**
   * Does nothing unless the calling thread is a work thread and a thread named after IbRunner.MAIN
   * exists. In that case it builds a progress presenter on the active session's view manager and
   * lets AbortUtil block on that main thread for the given ECU. It needs an active session,
   * otherwise getSafeActiveIbSession throws.
   */
  void blockForwardControlFlowExUntilThreadIsBusy(String diogenesName) {
    if (ThreadUtil.isWorkThread()) {
      String threadName = IbRunner.MAIN.getName();
      Optional<Thread> thread = ThreadUtil.getThreadByName(threadName);
      if (thread.isPresent()) {
        IbSession activeSessionToReset = getSafeActiveIbSession();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
            .getComponentFactory();
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
            .getTextBlockMapper();
        ProgressUiContext uiContext = new ProgressUiContextBuilder(activeSessionToReset.getViewManager(), componentFactory,
            textBlockMapper)
            .build();
        IProgressPresenter progressPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
            .getGuiBlService()
            .createProgressPresenter(uiContext);
        new AbortUtil(Lists.newArrayList(diogenesName)).blockForwardControlFlowExUntilThreadIsBusy(thread.get(),
            progressPresenter);
      }
    }
  }

  /**
   * True only for a count of exactly one, so zero sessions and two or more sessions both give
   * false.
   */
  boolean isExactlyOneIbSessionPresent() {
    if (IbSessionHandler.getNumberOfActiveSessions() == 1) {
      return true;
    }
    return false;
  }

  /**
   * Detaches the ViewTrackingService listener, which is registered under the
   * "currentlyDisplayedView" property name, and the logbook provider listener, which is removed
   * without a property name. It then calls cleanUp on the same view manager.
   */
  void cleanUpViewManager() {
    IViewManager viewManager = getSafeBlService().getViewManager();
    viewManager.removePropertyChangeListener("currentlyDisplayedView",
        ServiceRegistry.INSTANCE.getService(ViewTrackingService.class));

    LogBookProvider logBookProvider = ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
    viewManager.removePropertyChangeListener(logBookProvider);
    viewManager.cleanUp();
  }

  void resetBlService() throws ControlFlowException {
    getSafeBlService().reset();
  }

  void removeActiveIbSession() {
    IbSessionHandler.removeActiveSessionInstance(getSafeActiveIbSession());
  }

  /**
   * Reports the session count at the moment of the call, so it reflects a removal only when called
   * after removeActiveIbSession.
   */
  void setActiveSessionCountToIbProtocol() {
    IBProtocolManager.getManagerInstance().setActiveSessionCount(IbSessionHandler.getNumberOfActiveSessions());
  }

  void createSupportToolPackageFromCreationEvents(boolean value) {
    SupportToolPackageService stpService = getGlobalBlService().getSupportToolPackageService();
    stpService.createPackageFromCreationEvents(value);
  }

  void doFinalPerformanceLoggings() throws ControlFlowException {
    PerformanceLoggingModuleContext context = new PerformanceLoggingModuleContext(new PerformanceLoggingServiceClient(),
        new CommonServiceClient());
    new PerformanceLoggingModule(context).doFinalPerformanceLoggings();
  }

  List<Ecu> getSymptomVpEcuList() throws ControlFlowException {
    return getIndiaBlService().getSymptomVpEcuList();
  }

  String getDiogenesName(IEcuBl ecuBl) {
    return getSafeBlService().getDiogenesName(ecuBl);
  }

  /**
   * Reads the master ECU from the ECU manager rather than directly from the business layer service
   * as getMasterEcuDiogenesName does. It then asks the India service for that ECU's authoring
   * access.
   */
  IIbIndiaAuthoringDataAccess getMasterEcuAuthoringAccess() throws MissingMasterEcuException {
    IEcuBl masterEcu = getSafeBlService().getEcuManager().getMasterEcu();
    IIbIndiaAuthoringDataAccess access = getIndiaBlService().getAuthoringAccess(masterEcu);
    return access;
  }

  /**
   * The news timer is stopped through the controller while it is still registered, which is why
   * removeGlobalStatePanelController comes last.
   */
  void resetInterruptStateHandling() {
    getSafeBlService().removeGlobalStatePanelPropertyChangeListener();
    getSafeBlService().getGlobalStatePanelController().stopNewsTimerTask();
    getSafeBlService().removeGlobalStatePanelController();
  }

  void resetInterruptBlService() {
    getGlobalBlService().getInterruptBlService().reset();
  }

  void resetZipService() {
    getGlobalBlService().getZipService().reset();
  }

  void removeAllShortCutsForRelevantEcus() throws ControlFlowException, DataAccessException {
    getIndiaBlService().getCentralToolAccess().removeShortcutsFor(IndiaFolder.CP_CALLBACKS_RELEVANT_ECUS);
  }

  void resetDebugIniSettings() {
    getGlobalBlService().resetDebugIniSettings();
  }

  /**
   * Never returns null. When no flash software manager exists for the ECU, it logs a warning with
   * the ECU's name and returns a new empty list.
   */
  List<IFlashWare> getAllFlashwaresFor(IEcuBl ecuBl) {
    FlashSoftwareEcuManager flashSwEcuManager = getFlashManager().getFlashSwMangerFor(ecuBl);
    List<IFlashWare> allFlashwares;
    if (flashSwEcuManager != null) {
      allFlashwares = flashSwEcuManager.getAllFlashwares();
    } else {
      logger.warn("No flash software manager found for ecu = " + getDiogenesName(ecuBl));
      allFlashwares = Lists.newArrayList();
    }
    return allFlashwares;
  }

  private FlashManager getFlashManager() {
    return getSafeBlService().getIbManager().getFlashManager();
  }

  /**
   * Maps an empty Optional to a fresh DEFAULT result, so the merge below never sees a missing
   * value.
   */
  private IbResult calculateSymptomeIbResult(Optional<IbResult> result) {
    return result.isPresent() ? result.get() : new IbResult(IbResultType.DEFAULT);
  }

  /**
   * FAIL wins if any of the three inputs failed. DEFAULT is returned only when both results are
   * DEFAULT and manual coding is UNDEFINED; every other mix gives SUCCESS. Example: prog DEFAULT,
   * scn SUCCESS, coding UNDEFINED gives SUCCESS, while prog SUCCESS, scn FAIL gives FAIL.
   */
  private IbResult calcCommonSymptomeIbResult(IbResult resProg, IbResult resScn,
      ManualCodingResultType resManualCoding) {
    if (resProg.getType() == IbResultType.FAIL || resScn.getType() == IbResultType.FAIL
        || resManualCoding == ManualCodingResultType.FAIL) {
      return new IbResult(IbResultType.FAIL);
    } else {
      if ((resProg.getType() == IbResultType.DEFAULT && resScn.getType() == IbResultType.DEFAULT)
          && resManualCoding == ManualCodingResultType.UNDEFINED) {
        return new IbResult(IbResultType.DEFAULT);
      } else {
        return new IbResult(IbResultType.SUCCESS);
      }
    }
  }

  AquaLoggerInterface getAquaLogger() {
    return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
  }

  /**
   * Throws NoSuchElementException when IbSessionHandler has no session instance.
   */
  private IbSession getSafeActiveIbSession() {
    return IbSessionHandler.getOptionalSessionInstance().get();
  }

  private boolean isActiveIbSessionPresent() {
    return IbSessionHandler.getOptionalSessionInstance().isPresent();
  }

  private IndiaBusinessLayerService getIndiaBlService() {
    return getSafeBlService().getIndiaBlService();
  }

  private AsamBusinessLayerService getAsamBlService() {
    return getSafeBlService().getAsamBlService();
  }

  /**
   * Throws NoSuchElementException when no BusinessLayerService is registered; getOptionalBlService
   * is the non-throwing form.
   */
  private BusinessLayerService getSafeBlService() {
    return getOptionalBlService().get();
  }

  private Optional<BusinessLayerService> getOptionalBlService() {
    return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
  }

  private GlobalBusinessLayerService getGlobalBlService() {
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
  }

  /**
   * First trims with the configured age. On CopyModuleException it retries once with zero days to
   * keep. A failed retry is only logged, so CopyModuleException never leaves this method. Nothing
   * is trimmed when the session init ended before it loaded the local machine data (the FBV path).
   */
  void trimFbv() {
    if (new CommonServiceClient().getDataModel().getLocalMachineData() == null) {
      logger.debug("No local machine data loaded - FBV is not trimmed.");
      return;
    }
    // Safe to read here only because the early return above guarantees local machine data is
    // loaded; getFbvDirAsFile reads it again.
    File fbv = getFbvDirAsFile();
    CleanFBV cleanFBV = new CleanFBV();

    try {
      int configuredAge = getMbfkcaDeltaCleanHd();
      cleanFBV.trim(configuredAge, fbv);
    } catch (CopyModuleException e) {//NOPMD
      logger.debug(e.getMessage(), e);
      try {
        logger.debug("Retrying clean up of FBV with days to keep = 0.");
        // Zero days to keep is the strongest trim available, used after the configured age failed
        // to free enough space.
        cleanFBV.trim(0L, fbv);
      } catch (NumberFormatException | CopyModuleException e1) {
        // we can't do more than try n minute of fbv cleanup
        logger.error("Could not clean enough space in FBV to meet it's max size requirements.", e1);
      }
    }
  }

  private File getFbvDirAsFile() {
    return new File(new CommonServiceClient().getDataModel().getLocalMachineData().getIbFbvPath());
  }

  private int getMbfkcaDeltaCleanHd() {
    return new CommonServiceClient().getConfiguredConstantsService().getMbfkcaDeltaCleanHd();
  }

  /**
   * Resolves the ECU's ASAM access through the ASAM business layer service, then asks its physical
   * flashware linker to unlink the given path; each step's exceptions propagate to the caller.
   */
  void unlink(IEcuBl ecuBl, String path) throws EcuBlServiceException, AsamAccessException, ControlFlowException,
      PhysicalFlashwareLinkerException {
    IAsamAccess asamAccess = getAsamBlService().getAsamAccess(ecuBl);
    PhysicalFlashwareLinker physicalFlashwareLinker = asamAccess.getPhysicalFlashwareLinker();
    physicalFlashwareLinker.unlink(path);
  }
}
