package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.configini.ConfigIni;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.icon.IconDefinition;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.event.HyperlinkListener;

/**
 * Service client for all common services (base service) for ECU handling.
 * 
 * <b>CONVENTION FOR MODULARIZED GRAPH (COMMUNICATION MODULE):</b><br>
 * Things which work independent of the connected ECU should be done in
 * {@code IIbSession} or {@code IIbIndiaSession}<br>
 * If the task is connected to the ECU it has to be done by the
 * {@code IIbEcufSession}
 */
public interface ICommonServiceClient extends Serializable {

  // TODO: Add new available services here! We should follow usecase-oriented services. Try engineer a good balance here.

  // ===================================================================================================================
  // GENERAL METHODS AND SERVICES
  // ===================================================================================================================

  /**
   * Determine if the usecases "Update campaigns" or "Programm all ECUs" are active.
   *
   * @return false if "Update campaign" is active
   * @throws ControlFlowException for unknown usecase
   */
  boolean isUpdateAllEcu() throws ControlFlowException;

  /**
   * The state for the Campaign ECUs will be checked in the SET EXCHANGE ECU task if the state is not as required for a
   * campaign (<code>software update</code> or <code>SCN</code>) the IbEcu will be skipped. Further processing is done
   * once in the Update Campaign ECU process.
   * 
   * @return true if the IbModes are {@link IbModes.IbBusinessCase#UPDATE_CAMPAIGN} and 
   *         {@link IbModes#getUseCase()} is {@link IbUseCase#UPDATE} 
   *         this happens for update core for PickNGo.
   */
  boolean isUpdateCampainEcu() throws ControlFlowException;

  /**
   * If the session is in mode "Update campaign" or "Software update" seamless is used.
   * This is currently used for PicknGo.
   * 
   * @throws ControlFlowException
   */
  boolean isUpdateSeamless() throws ControlFlowException;
  
  /**
   * If the usecase is "Update campaign" this can imply either "update software" or "update SCN" or both, depending on
   * the content of the ECU data.<br>
   * Indicates if an ECU is enabled for software update.
   *
   * @return list of ECUs enabled for software update
   * @throws ControlFlowException if any error occurs
   */
  List<String> getUpdateCampainSoftwareUpdateEcus() throws ControlFlowException;

  /**
   * If the usecase is "Update campaign" this can imply either "update software" or "update SCN" or both, depending on
   * the content of the ECU data.<br>
   * Indicates if an ECU is enabled for SCN update.
   *
   * @return list of ECUs enabled for SCN update
   * @throws ControlFlowException if any error occurs
   */
  List<String> getUpdateCampainScnUpdateEcus() throws ControlFlowException;

  /**
   * Get Common subservice for specific ECU
   *
   * @param ecu to get the service provider for
   * @return Common subservice
   */
  ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu);
  
  /**
   * Get Communication subservice for specific ECU
   *
   * @param ecu to get the service provider for
   * @return communication subservice
   */
  ICommunicationEcuServiceClient getCommunicationEcuServiceClientFor(IEcuBl ecu);

  /**
   * Returns the CebasService
   * 
   * @return cebas service
   */
  Optional<ICebasServiceClient> getCebasServiceClient();
  
  /**
   * Returns the data store access for all global (ibModes, processModel, dataModel)
   * and ecu specific IB session data (ibIndiaSession,
   * {@link IEcuBl#getIbEcufSession()}) data<br>
   * The data will also be stored centrally, so that interrupted
   * flash processes can be resumed later on.
   *
   * @return data store
   */
  DataStoreAccess getDataStoreAccess();


  /**
   * CDA access
   *
   * @return central tool
   */
  IIbCentralToolAccess getCentralToolAccess();

  /**
   * Subtactic executor
   *
   * @return IbSubTacticExecutor
   */
  ISubTacticExecutor getSubTacticExecutor();

  /**
   * Aqualogger interface of current session
   *
   * @return interface
   */
  AquaLoggerInterface getAquaLogger();

  /**
   * Returns the {@link IbManager}
   *
   * @return ibManager
   */
  IbManager getIbManager();

  /**
   * Returns the {@link IViewManager}
   *
   * @return viewManager
   */
  IViewManager getViewManager();

  /**
   * {@link InitialStartupProperties} from {@link IbProperties}
   *
   * @return initialStartupProperties
   */
  IInitialStartupProperties getInitialStartupProperties();

  /**
   * Ping service for detecting and determining connected ecus
   *
   * @return IbPingService
   */
  IIbPingService getPingService();

  /**
   * Service for configured constants
   *
   * @return configuredConstantsService
   */
  ConfiguredConstantsService getConfiguredConstantsService();

  /**
   *
   * {@link InitialStartupEcuDataProperties} from {@link IbProperties}
   *
   * @return initialStartupEcuDataProperties
   */
  InitialStartupEcuDataProperties getInitialStartupEcuDataProperties();
  
  /**
   * Returns the initial master ECU
   * @return initialMasterEcu
   */
  IEcuBl getInitialMasterEcu();
  
  /**
   * Returns the master ECU.<br>
   * {@link EcuManager#getMasterEcu()}
   *
   * @return master ecu
   * 
   * @throws MissingMasterEcuException in case of a internal programming error
   */
  IEcuBl getMasterEcu() throws MissingMasterEcuException;

  /**
   * Returns the long ECU name by given Diogenes name. This not necessary the ECU already exists.
   * @param diogenesName to get long name for
   * @return long name
   * @throws ControlFlowException in case of an error
   * @throws EcuUtilityException in case of a creation error
   */
  String getEcuNameLong(String diogenesName) throws EcuUtilityException, ControlFlowException;

  /**
   * Gets requested IbEcu tool by a given Diogenes name
   *
   * @param diogenesName String which is matching a Diogenes
   * @return ECU tool to communicate
   * @throws ControlFlowException in case of an error
   * @throws EcuUtilityException in case of a creation error
   */
  IbEcuToolIF loadIbEcuToolByDiogenesName(String diogenesName) throws EcuUtilityException, ControlFlowException;

  /**
   * Some methods need the EcuManager which handles all ECUs and the VSM type and to know and get information about them.
   *
   * @return EcuManager {@link EcuManager}
   */
  EcuManager getEcuManager();

  /**
   * Returns whether softing is running or not<br>
   * This data is retrieved from the {@link CommunicationModuleConfigIni}
   *
   * @return is softing running
   */
  boolean isSofting();

  /**
   * Returns the {@link IbSession} of the current use case process.
   *
   * @return ibSessen
   */
  IbSession getIbSession();

  /**
   * Returns the timestamp which is used for session directory naming
   * @return sessionTimestamp of the current IbSession as String in format;<br>
   * string is empty when no session has been created.<br>
   */
  String getIbSessionTimestamp();

  /**
   * Returns the {@link IbModes} of the current use case process.
   *
   * @return ibModes from ibSession
   */
  IbModes getIbModes();

  /** Returns the {@link IShutdownHookManager} to register shutdown hooks. */
  IShutdownHookManager getShutdownHookManager();

  /** Returns the LogBookProvider which contains all audit, report and log data of the actual run. */
  LogBookProvider getLogBookProvider();

  /** Returns the {@link IndiaAccessSession} for compatibility purposes. */
  @Deprecated
  IndiaAccessSession getIndiaAccessSession();

  /**
   * Returns the {@link ITextBlockMapper} used to translate text block keys into actual text blocks for the current
   * session context.
   */
  ITextBlockMapper getTextBlockMapper();

  /**
   * Get the data read from the config.ini
   *
   * @return config.ini content
   */
  ConfigIni getConfigIni();

  /**
   * Get the data read from the debug.ini
   *
   * @return optional for processing of debug.ini
   */
  Optional<DebugIni> getDebugIni();

  /**
   * Getter for {@link EcuExchangeProvider}
   *
   * @return data
   */
  EcuExchangeProvider getEcuExchangeProvider();

  /**
   * Setter for {@link EcuExchangeProvider}
   *
   * @param ecuExchangeProvider data Object
   */
  void setEcuExchangeProvider(EcuExchangeProvider ecuExchangeProvider);

  /**
   * Returns true if IB should use the MBOS module for handling communication with all ECUs.
   *
   * @return result
   * @throws ControlFlowException in case of an error
   * @throws DataAccessException in case of an error
   */
  boolean isUseMbos() throws ControlFlowException, DataAccessException;

  /**
   * Get's the CANMonitoringService
   *
   * @return CANMonitoringService
   * @throws EcuBlServiceException in case of a communication timeout
   */
  CANMonitoringService getCanMonitoringService() throws EcuBlServiceException;
  
  /**
   * Returns the data from the fetchVsmData Task
   */
  IVehicleData getVehicleData();

  /**
   * Getter of the component factory
   *
   * @return the component factory
   */
  ComponentFactory getComponentFactory();

  /**
   * Returns the global static INDIA access object for DB access in the global session (e.g. on GUI level). Singleton.
   * @return IB-DNA static object
   */
  IndiaAccessGlobal getIndiaAccessGlobal();

  /**
   * Returns the current session ID used for aqua logging
   * @return SessionId
   */
  String getIbSessionId();

  /**
   * Returns if Integration Bus is running in authoring mode
   *
   * @return isAuthoringSystem
   */
  boolean isAuthoringSystem();

  /**
   * Returns a new presenter for the simple programming progress GUI
   * 
   * @return progress presenter instance
   */
  IProgressPresenter createProgressPresenter();

  /**
   * Returns a new presenter for the simple programming progress GUI
   * MemeoryUrl and keySuffix is provided in the creation
   * 
   * @return progress presenter instance
   */
  IProgressExtendedPresenter createProgressExtendedPresenter();
  
  /**
   * Returns a new presenter for the simple reading progress GUI
   *
   * @return progress presenter instance
   */
  IProgressSearchPresenter createProgressSearchPresenter();

  /**
   * Returns a new presenter for the ECU Initialization GUI
   *
   * @return ECU initialization presenter instance
   */
  IEcuInitPresenter createEcuInitPresenter();

  /**
   * Creates a new presenter for the flash error GUI
   *
   * @return Flash Error presenter instance
   */
  IFlashErrorPresenter createFlashErrorPresenter(FlashErrorUiContext uiContext);

  /**
   * Returns currently configured CAN logger name or empty if none is configured.
   *
   * @return CAN logger name
   * @throws EcuBlServiceException if logger name cannot be read
   */
  Optional<String> getCanLoggerName() throws EcuBlServiceException;

  /**
   * Getter for the {@link DataModel} that contains all data used on the initial UIs.
   * 
   * @return Data model
   */
  DataModel getDataModel();

  /**
   * Returns the ProcessModel {@link ProcessModel}
   *
   * @return processModel
   */
  ProcessModel getProcessModel();

  /**
   * Returns the {@link SupportToolPackageService} which contains all functionality which is needed by all support packages
   * for third party software.
   *
   * @return Third party package Service
   */
  SupportToolPackageService getSupportToolPackageService();

  /**
   * Returns the performance logging interface for the service client.
   *
   * @return performance logging interface
   */
  IPerformanceLoggingServiceClient getPerformanceLoggingServiceClient();

  /**
   * Returns the GUI Backend Service
   */
  BackendBusinessLayerService getBackendBlService();
  
  /**
   * Returns the user information service client for getFingerprintErrorStatus and setFingerprintErrorStatus
   */
  IUserInformationServiceClient getUserInformationServiceClient();

  /**
   * Returns all loaded flash keys from the first enabled ECU. Key can not be read by IB. only the diogenes memory urls
   * can be read.
   *
   * @return loaded flash keys from the enabled ECU is set
   * @throws ControlFlowException in case of an error
   */
  Set<String> getLoadedFlashKeysFromInitialMasterEcu() throws ControlFlowException;

  /**
   * Returns completes IB scope of ECUs for this IB run. The list contains always all configures ECUs for current IB run.
   * The ECUs have set up the enabledness for current run.
   *
   * @return list of all configured ECUs for current IB run
   */
  List<IEcuBl> getEnabledIbScopeEcus();
  
  /**
   * Returns completes IB scope of ECUs for this IB run. The list contains always all configures ECUs for current IB run.
   * The ECUs have set up the enabledness for current run.
   *
   * @return list of all configured ECUs for current IB run
   */
   List<IEcuBl> getAllIbScopeEnabledEcus();
   
   /**
    * Returns the ECUs of the current IB scope as a list in ascending order of global predecessors.
    * Callers that process ECUs one after another can rely on the list order instead of sorting
    * again.
    */
   List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus();

  /**
   * Returns the mechanical fin of the origin car. This is only supported by PickNGo technically.<br>
   * In all other cases will be null
   *
   * @return mechanical FIN
   */
  String getFinLoadedFromVehicle();

  /**
   * Returns the ReleaseBundleStamp of the origin car or {@code null} if not able to get from vehicle.<br>
   * Format examples:<br>
   * release: R24-09-1  beta: R24-09-1-BETA  patchRelease: R24-09-1-P1  alpha: R24-09-1-ALPHA<br>
   * build on local machine (not released to SDM): R24-09-1-DEV<br>
   * undefinedStatus: R24-09-1-UNDEFINED
   *
   * @return ReleaseBundleStamp if information is found otherwise null
   */
  String getReleaseBundleStamp();

  /**
   * Only temporally needed for PnG to convert the FIN to VIN variable
   *
   * @return the userInformationServiceAccess
   */
  UserInformationServiceAccess getUserInformationServiceAccess();

  /**
   * Returns the process business case {@link IbBusinessCase} of this module.
   *
   * @return the {@link IbBusinessCase}
   */
  IbBusinessCase getProcessBusinessCase();
  
  /**
   * @param ibMode to::be checked if is supported
   * @return true if the provided ibMode is supported in the given business usecase.
   */
  boolean isIbModeSupported(IbMode ibMode);

  /**
   * Fetches the VSM data of the current vehicle.
   *
   * @return VSM data
   * @throws DataAccessException in case of a data access error
   * @throws ControlFlowException in case of an error
   */
  VsmData fetchVsmData() throws DataAccessException, ControlFlowException;

  /**
   * Returns the ECU utility context.
   *
   * @return ECU utility context
   */
  EcuUtilityContext getEcuUtilityContext();

  /**
   * Reads the CEBAS ETM root CA certificate subject key identifier from the VSM.
   *
   * @return subject key identifier or empty if not available
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  Optional<String> readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier() throws EcuBlServiceException,
      ControlFlowException, AsamAccessException;

  /**
   * Reads the backend SK ID from the VSM.
   *
   * @return backend SK ID or empty if not available
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  Optional<String> readActualVSMBackendSkId() throws EcuBlServiceException, ControlFlowException, AsamAccessException;

  /**
   * Checks if current vehicle is MBOS vehicle
   */
  boolean isMbos();

  /**
   * Returns the current class that implements ScenarioExecutionGuiBlService
   */
  IGuiBlService getGuiBlService();

  /**
   * Checks if Redoc for the current ECU is authored in INDIA.
   * <p>Do NOT rely on this method unless it is really required.
   * If possible implement your task ECU independent and rely on ASAM in the tasks directly!</p>
   * <p>For example, this might not return the correct result when flashing more than 1 ECU in a single IB run as
   * this is not yet an implementation reality at the time of writing this!</p>
   * @param serviceRequestWrapper with the information which ECU should be checked
   * @return result
   */
  boolean isDoRedocAuthored(BackendCommons.ServiceRequestWrapper serviceRequestWrapper);

  /**
   * Default value what pause time is to be chosen when automatic retry is triggered is taken from config.ini (key "pauseListForRetryInSeconds").<br>
   * <br>
   * Picks the first value from the list as general default value.<br>
   * If Value is not present in cconfig.ini, then 10 secs is defined as default.
   * @return integer seconds for default pause of retry
   */
  int getDefaultPauseSecondsForAutomaticFlashErrorRetry();

  /**
   * Returns the error session info of the current session.
   *
   * @return error session info
   */
  ErrorSessionInfo getErrorSessionInfo();

  /**
   * Sets the ECU which is currently processed.
   *
   * @param ecu working ECU
   */
  void setWorkingEcu(IEcuBl ecu);

  /**
   * Provides access to IndiaBL service.<br>
   * <br>
   * <b>PLEASE AVOID USING THIS METHOD:</b> IB tasks should always be able to perform without Indira. If this is impossible
   * we might still call it "cancel IB" in so-called classical "reactionless"-tasks. However, this is a last resort, we
   * evenually be able to prevent avoiding it!
   */
  IndiaBusinessLayerService getIndiaBlService();

  /**
   * Adds the given {@link IbMode} as only mode to ibModes.<br>
   * <i>By default based on car data ib mode is set by using the {@link IbModesDecider}</i><br>
   * <br>
   * Does not override:<br>
   * - debug modes<br>
   * <br>
   * Can only add but not override {@link IbUseCase} as this has to be defined in other ways based on commands from backend.
   */
  void addIbMode(IbMode ibMode);

  /**
   * Shows an option dialog.
   *
   * @param title dialog title
   * @param message dialog message
   * @param optionType option type
   * @param messageType message type
   * @param icon icon to show
   * @param options selectable options
   * @param initialValue initially selected option
   * @return the chosen option
   */
  DialogReturnType showOptionDialog(String title, String message, DialogOptionType optionType,
      DialogMessageType messageType, IconDefinition icon, Object[] options, Object initialValue);

  /**
   * Shows a message dialog.
   *
   * @param title dialog title
   * @param message dialog message
   * @param messageType message type
   */
  void showMessageDialog(String title, String message, DialogMessageType messageType);

  /**
   * Returns the MBOS firmware.
   *
   * @return MBOS firmware
   */
  String getFwMbos();
  
  /**
   * Sets the current IB session to be initialized (set properly by vehicle data fetching etc).
   * <br>
   * At least for MFR-AGS, we might have vehicles up to Automatic validation that do not have the finalizeIbSessionInitialization process task.
   */
  void setCurrentSessionInitialized();
  
  /**
   * Returns an ecu for given diogenesname.
   * @return Optional containing ECU object which matching the diogenesName or empty optional if not found.
   * @throws ControlFlowException in case of any unexpeced error
   */
  Optional<IEcuBl> getEcuForDiogenesName(String diogenesName) throws ControlFlowException;

  /**
   * Is the current backend configuration set to use this for feeding the PnG session data?
   * <p>This does NOT necessarily mean that this data is already fed, this is determined by the separate flag {@link #isUsePingServiceAsDataSource()}.</p>
   * @return result
   */
  boolean isConfiguredToUsePingServiceAsDataSource();
  
  /**
   * Checks if the ngroup data is currently delivered by a ping service request to extract the ECU tool data.
   *
   * @return isPingserviceAsDataSource
   */
  boolean isUsePingServiceAsDataSource();
  
  /**
   * Return the final states of all ECUs after a PnG run. 
   *
   * @return List of {@link IEcuBl} which are updated during IB run.
   */
  List<IEcuBl> getEcusToUpdate();
  
  /**
   * Returns the last pinged ECUs depending on the chosen mode between backend and dynamic XINC.
   */
  List<String> getLastPingedEcus();
  
  /**
   * Returns Optional of ECUS which was responding to the pairING command with 2E FFFF but do not support the PnG flow (do not support 2003 or 2501 sessions).
   * <p>If usePnG service is NOT (no XINC and no backend, e.g. for setup vehicle update) active then this methods returns an empty {@code Optional}.</p>
   * @return List of ECUs
   */
  Optional<List<String>> getUnexpectedResponseEcuDiogenesNames();

  /**
   * Sets the {@link EcuVariantUpdateUsecase}.
   *
   * @param variantUpdateUsecase to set
   */
  void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase variantUpdateUsecase);
  
  /**
   * Returns a list of <b>Diogenes name</b> for all ECUs which has a planned flashware update for current business case.<br>
   * <br>
   * <b>IMPORTANT</b>: This does <b>NOT</b> contain ECU which have update versions for flash keys and will also not be flashed.
   */
  List<String> getPlannedEcus();

  /**
   * Returns a list of ECUs which already have been flashed in this run.
   * {@link #getProcessedEcusAndMasterEcuIfPresentAndEnabled()} should be used by default.
   * @return list of ECUs which were already processed in this run
   */
  List<IEcuBl> getProcessedEcus();
  
  /**
   * Returns a list of ECUs which already have been flashed in this run. Additionally also includes the master ECU, in case
   * it is no flash ECU and thus not part of {@link #getProcessedEcus()}.
   * @return list of ECUs which were already processed in this run combined with master ECUi, if available
   */
  List<IEcuBl> getProcessedEcusAndMasterEcuIfPresentAndEnabled();

  /**
   * Adds the given Diogenes name to the ECUs relevant for redoc.
   *
   * @param ecuDataAsDiogenesName Diogenes name of the ECU
   */
  void addRedocEcuDiogenesName(final String ecuDataAsDiogenesName);

  /**
   * @return calculates and returns the list of ECUs which are not handled yet for ECU exchange in that flash cycle for PNG or setup vehicle
   */
  List<IEcuBl> getEnabledNotProcessedEcus();

  /**
   * Get Hardwarepartnumber Presenter
   *
   * @param ecuDisplayname
   */
  IHardwarePartnumberManualEntryPresenter getHwPartnumberEntryPresenter(String ecuDisplayname);

  /**
   * Returns a new presenter for the error GUI based on technical error
   * 
   * @param error the error to display
   * @return the error GUI presenter
   * @throws ControlFlowException in case of an error
   */
  IErrorPresenter createErrorPresenter(IbError error) throws ControlFlowException;

  /**
   * Returns a new presenter for the {@link ExchangedEcuView}.
   *
   * @return the presenter for the exchanged E{@link ExchangedEcuView}.
   */
  IExchangedEcuViewPresenter createExchangedEcuPresenter();

  /**
   * Returns a new presenter for the {@link ExchangedEcuRetryView}.
   *
   * @return the presenter for the exchanged Ecu retry query stage.
   */
  IExchangedEcuViewPresenter createExchangedEcuRetryPresenter();

  /**
   * Returns a new instance of the {@link CopyToUsbPresenter}.
   *
   * @param filesToRemove list of files chosen for deletion prompt.
   * @return {@link CopyToUsbPresenter} instance
   */
  ICopyToUsbPresenter getCopyToUsbPresenter(List<File> filesToRemove);

  /**
   * Returns a new instance of the {@link CopyToUsbProgressPresenter}.
   *
   * @return {@link CopyToUsbProgressPresenter} instance
   */
  ICopyToUsbProgressPresenter getCopyToUsbProgressPresenter();
  
  /**
   * Returns the new GUI panels for IbActions (Steps and Details for the current ECU of that)
   * <p>Attention: Do not call this unless you really know what you are doing as this heavily depends on deep invocation contracts!</p>
   *
   * @return {@code IbActionStepsStatePanel} which contains all IB steps.
   */
  IOperationSequenceViewContent createIbActionStepsStatePanel();

  /**
   * Returns the new GUI panels for IbActions (Steps and Details for the current ECU of that)
   * <p>Attention: Do not call this unless you really know what you are doing as this heavily depends on deep invocation contracts!</p>
   * @return {@code IbActionStepProcessPanel} which contains all details panel for actual ECU.
   */
  IOperationSequenceViewContent createIbActionStepProcessPanel();
  
  /**
   * Returns the new IbActionLayout containing and orchestrating the view content
   *
   * @param stepsStatePanel {@code IbActionStepsStatePanel} which contains all IB steps.
   * @param stepProcessPanel {@code IbActionStepProcessPanel} which contains all details panel for actual ECU.
   * @return {@code IbActionLayout} which contains the GUI components which should be added to the layout.
   */
  IOperationSequenceViewLayout createOperationSequenceLayout(IOperationSequenceViewContent stepsStatePanel, 
      IOperationSequenceViewContent stepProcessPanel);

  /**
   * Checks if  current vehicle is a ETM vehicle (in CEBAS mode all ECU are enabled).
   * @return true if vehicle is ETM
   */
  boolean isVehicleETM();

  /**
   * The session specified default handler for all Hyperlinks
   *
   * @return {@link HyperlinkListener}
   */
  HyperlinkListener getDefaultHyperlinkHandler();

  /**
   * Returns global task result provider that contains task results for all task executions.
   *
   * @return task result provider instance
   */
  TaskResultProvider getTaskResultProvider();

  /**
   * Returns the IB interrupted status read from the global IB session
   *
   * @return true if IB interrupted flag is set
   */
  boolean isIbInterrupted();
  
  /**
   * @return true of any Ecu in IB session is marked as interrupted
   */
  boolean isAnyEcuInterrupted();

  /**
   * Process the IB interruption if it occurred.
   *
   * @return true of any processing has been done, otherwise false
   * @throws ControlFlowException in case of any error
   */
  boolean processIbInterruption() throws ControlFlowException;

  /**
   * Returns the {@link GlobalStatePanelController} to manage the advanced options panel.
   *
   * @param useCaseTitle to be shown in descriptionLabel of {@link PlugInView} beneath of color definition
   */
  GlobalStatePanelController getGlobalStatePanelController(String useCaseTitle);

  /**
   * Creates a thread info object for given IB Runner
   * @param ibRunner
   * @return threadInfo
   */
  IbThreadInfo createIbThreadInfo(IbRunner ibRunner);

  /**
   * Same as {@link #createIbThreadInfo(IbRunner)} but create name for name of runner "[X]"
   * @param ibRunner
   * @param name name in brackets for thread name
   * @return threadInfo
   */
  IbThreadInfo createIbThreadInfo(IbRunner ibRunner, String name);

  /**
   * Create new thread with given runnable of the flash session and start the thread
   * @param runnable interruptable code
   * @param threadInfo thread details
   * @return started and named thread
   */
  Thread createIbThread(Runnable runnable, IbThreadInfo threadInfo);
  
  /**
   * Returns the last selected repair order number.
   * 
   * @return the last selected repair order number
   */
  String getRepairOrderNumber();
  
  /**
   * Sets the repair order number.
   * The repair order number will be used on several occasions in the calling module.
   * 
   * @param rongroup The new repair order number. This must not be null!
   *                 If no valid RON can be extracted, simply set an empty String.
   */
  void setRepairOrderNumber(String rongroup);

  /**
   * Returns the global task presenter.<br>
   * This will manage all activities on task specific parts on the UI.
   *
   * @return ITaskPresenter
   */
  ITaskPresenter getTaskPresenter();

  /**
   * Returns the API class for desktop integration
   */
  DiagnosisPlatformApi getDiagnosisPlatformApi();
  
  /**
   * Checks whether this session manager has multiple ibSessions created but not finished processing yet.<br>
   * Will be true for PnG vehicles, false for setup vehicles.<br>
   * <br>
   * <b>Always needs to be considered in case of session interruptions!</b>
   */
  boolean isMultibleIbSessionAvailable();

  /**
   * Returns the global system settings.
   *
   * @return GlobalSystemSettings
   */
  GlobalSystemSettings getGlobalSystemSettings();

  /**
   * Returns the system info native access for direct os queries. Such as "is Linux running"
   *
   * @return SystemInfoNativeAccess
   */
  SystemInfoNativeAccess getSysteminfoNativeAccess();

  /**
   * Returns accociated configuration options for IbMode "Swupdate".
   * Currently only is required for generic tools such as NRC
   *
   * @return SwUpdateMode
   */
  SwUpdateMode getSwUpdateMode();
}
