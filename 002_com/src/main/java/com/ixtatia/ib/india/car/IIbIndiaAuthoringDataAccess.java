package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreExchange;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreProgramming;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ProcessStepForCBContext;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.net.URL;
import java.util.Collection;
import java.util.Optional;

/**
 * Provides access to the authoring data model.
 */
public interface IIbIndiaAuthoringDataAccess {

  /**
   * Resets the asam diogenes name
   *
   * @throws ControlFlowException ControlFlowException
   */
  void resetAsamDiogenesName() throws ControlFlowException;

  /**
   * Returns if modular Initial Startup is used
   *
   * @return if modular Initial Startup is used
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isUseModularIS() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag if the ignition check shall be disabled
   *
   * @return flag if the ignition is disabled
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isDisableIgnitionCheck() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag if the coding sequence for the vehicle shall be executed even if the coding
   * has failed during programming
   *
   * @return the flag if the coding sequence for the vehicle shall be forced
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isForceCodingAfterProgramming() throws ControlFlowException, DataAccessException;

  /**
   * Returns if a Callback relearning shall be performed
   *
   * @return if a Callback relearning shall be performed
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  if property cannot be read
   */
  boolean isDoCallbackRelearning() throws ControlFlowException, DataAccessException;

  /**
   * Returns the fixed time to wait without checking whether all flashactions are already finished.
   * This is used in the case static ECUBlocks are not able to provide flashactionfinished
   * information.
   *
   * @return the time to wait in ms.
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Integer> getTimeForProgramming() throws ControlFlowException, DataAccessException;

  /**
   * Do a redoc of symptoms with DiagService.ReadCcData; should only occur if "Loeschen DTCs" /
   * IbStepRemoveDtcs is active
   *
   * @return if symptoms shall be redocumented.
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException if property cannot be read
   */
  boolean isDoRedocSymptoms() throws ControlFlowException, DataAccessException;

  /**
   * Returns if all flashware shall be updated
   *
   * @return if all flashware shall be updated
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isFlashAllModules() throws ControlFlowException, DataAccessException;

  /**
   * Returns the number of modules
   *
   * @return the number of modules
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  int getNumberOfModules() throws ControlFlowException, DataAccessException;

  /**
   * Returns the indicator if the vehicle is programmable. If the parameter is set to false, the
   * Diogenes authoring process will stop
   *
   * @return Returns the indicator if the vehicle is programmable
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isVariantProgrammable() throws ControlFlowException, DataAccessException;

  /**
   * Returns true if the hint to the user to stop the engine of a running vehicle is involved and
   * clicked successfully.
   *
   * @return true if the hint to the user to stop the engine of a running vehicle is used
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isShowMotorHint() throws ControlFlowException, DataAccessException;

  /**
   * Returns the indicator if the system attestation is performed.
   *
   * @return Returns the indicator if the system attestation is performed
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isUseZgs() throws ControlFlowException, DataAccessException;

  /**
   * Returns whether the fingerprint should be disabled or evaluated
   *
   * @return true if evaluation shall be disabled
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isDisableFingerprintEvaluation() throws ControlFlowException, DataAccessException;

  /**
   * Returns the indicator if "independent software identifiers" are available.
   *
   * @return the indicator if "independent software identifiers" are available
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isFlashIndependentModules() throws ControlFlowException, DataAccessException;

  /**
   * Suppress setting of Flash-Job Status to JobFinished. Instead, the flag
   * OSS_TARGET_FLASHPARAM_STATUS_DONT_SET_JOBSTATE is set in Flash-Start telegram.
   *
   * @return if setting of job status shall be suppressed
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isFlashJobStateSuppressed() throws ControlFlowException, DataAccessException;

  /**
   * Suppress the attempt to hard-reset flash-job. Instead the flag
   * OSS_ULTF_TARGET_FLASHPARAM_STATUS_DONT_DO_HARD_RESET is set in the Flash-Start telegram.
   *
   * @return if hard-reset flash-job shall be suppressed
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isFlashJobHardResetSuppressed() throws ControlFlowException, DataAccessException;

  /**
   * Returns the number of loop entries for the programming sequence. If the value is <= 1 or
   * negativ, the programming cycle will only be performed once.
   *
   * @return loop entries of programming cycle
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  int getNumberOfTriesInProgrammingLoop() throws ControlFlowException, DataAccessException;

  /**
   * Returns flag regarding of missed out blocks during comparison after flash. Note that the
   * default (non-existing value) shall be interpreted as false !
   *
   * @return if comparison after flash has missed out blocks
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isSetMissOutComparisonAfterFlash() throws ControlFlowException, DataAccessException;

  /**
   * Returns NMT deactivation
   *
   * @return true if NMT deactivated
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isDisableNmt() throws ControlFlowException, DataAccessException;

  /**
   * Returns DTC deactivation
   *
   * @return true if DTC deactivated
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isDisableDtc() throws ControlFlowException, DataAccessException;

  /**
   * Function to return a flag whether flash shall be performed using a sequence of symbolic
   * statements rather than using a single flash device
   *
   * @return flag indication would use the handling
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isAlternativeMuteHandling() throws ControlFlowException, DataAccessException;

  /**
   * Function to return a specific filter of modules to be flashed that is
   * specified during authoring.
   *
   * @return regular expression for modules to be flashed
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  String getFlashkeysForDownload() throws ControlFlowException, DataAccessException;
  
  /**
   * Forces VIN/MBS write for specific variant
   * 
   * @return flag indication to write VIN/MBS to target system, generally just use device response
   * @throws ControlFlowException
   * @throws DataAccessException
   */  
  boolean isAlwaysScn() throws ControlFlowException, DataAccessException;

  /**
   * Forces VIN/MBS read/write for specific variant
   *
   * @return flag indication to write VIN/MBS from/to target system, generally just use device response
   * @throws ControlFlowException
   * @throws DataAccessException
   */  boolean isVariantUsesSCN() throws ControlFlowException, DataAccessException;

  /**
   * Returns "if a special coding is required".
   *
   * @return true if special coding is required.
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isManualCodingRequired() throws ControlFlowException, DataAccessException;

  /**
   * Returns whether a coding is required after a programming and no coding sequence is activated in
   * the workflow.
   *
   * @return true if after programming recoding is required
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isManualCodingRequiredMIS() throws ControlFlowException, DataAccessException;

  /**
   * Force coding after programming if initial coding dependent ECUs have changed. Depends on
   * preCoding (isCodingRequired) being active.
   *
   * @return flag called "DependentEcuChanged?"
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isForceCodingDependentEcu() throws ControlFlowException, DataAccessException;

  /**
   * Returns "if a merge coding is required".
   *
   * @return true if merge coding is required.
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isMergeCodingRequired() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag whether DTCs must be cleared during SCN
   *
   * @return true if DTCs must be cleared
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isClearDtcsScn() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag whether the ICSNumber must be read at the beginning of the read process
   *
   * @return true if the ICSNumber must be read
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isCsReadFlag() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag whether the SCN shall be started during writing of the MBS, VIN and SCN
   * information
   *
   * @return true if the SCN shall be started
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isStartScnFlag() throws ControlFlowException, DataAccessException;

  /**
   * For group vehicle the SCN shall be a Group SCN
   *
   * @return true if group SCN shall be used
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isGroupScnFlag() throws ControlFlowException, DataAccessException;

  /**
   * Returns the CVN (Checksum) value, if present
   *
   * @return the optional CVN value
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<byte[]> getCvnOptional() throws ControlFlowException, DataAccessException;

  /**
   * Clears the CVN present value
   *
   * @throws IndiaException
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  void clearCvnPresValue() throws IndiaException, ControlFlowException, DataAccessException;

  /**
   * Returns the flag whether DIN99 CSType shall be read.
   *
   * @return true if read CSType, false otherwise
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean isRequiresSpecialCs() throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag whether the variant requires TesterId input
   *
   * @return Returns the flag whether the variant requires TesterId input.
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isTesterIdRequired() throws ControlFlowException, DataAccessException;

  /**
   * Returns the position for the SCN to be written at
   *
   * @return the position for the SCN to be written at
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Integer> getPositionScn() throws ControlFlowException, DataAccessException;

  /**
   * Gets the TesterId from authoring.
   *
   * @return the TesterId
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  String getTesterIdAuthoring() throws ControlFlowException, DataAccessException;

  /**
   * Ignore the validation and pre-checks for PRZ2 Part Number
   *
   * @return true if ignore the PRZ2 Part Number Check
   */
  boolean isIgnorePrz2Check() throws ControlFlowException, DataAccessException;

  /**
   * Returns the optional presentation value of the service for reading the coding status
   *
   * @return cs presentation value
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<String> getPresCsServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Gets the presentation value stored in the service for reading the MBS number from target.
   *
   * @return The presentation value stored in the service for reading the MBS number from target
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<String> getPresMbSnrServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Set a presentation value stored in the service for writing the SCN to target
   *
   * @param presScnService presentation value
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setPresScnService(String presScnService) throws ControlFlowException, DataAccessException;

  /**
   * Returns the optional presentation value stored in the service for reading the VIN from target.
   *
   * @return presentation value stored in the service for reading the VIN from target
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<String> getPresVinServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Set a presentation value stored in the service for writing the VIN to target
   *
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setPresVinService(String presVinService) throws ControlFlowException, DataAccessException;

  /**
   * Will return whether the fbs4 device has relevance.
   *
   * @return true if FBS4 is relevant
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isFbs4Relevant() throws ControlFlowException, DataAccessException;

  /**
   * Sets the FBS4 offline flag
   *
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setFbs4Offline(boolean fbs4Offline) throws ControlFlowException, DataAccessException;

  /**
   * Sets the FBS4 login flag
   *
   * @throws DataAccessException
   */
  void setFbs4HasLoginBeenExecuted(boolean fbs4HasLoginBeenExecuted) throws DataAccessException;

  /**
   * Sets flag that Immobilizer has gone offline. If true, ignition for programming must be switched
   * off before going online.
   *
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setImmobilizerOffline(boolean immobilizerOffline)
      throws ControlFlowException, DataAccessException;

  /**
   * Returns the delay between the flashes of two modules in milliseconds
   *
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  int getDelayBetweenFlashModules() throws ControlFlowException, DataAccessException;

  /**
   * Returns the CS Read Service from MBsnrserv
   *
   * @return CS Read Service from MBsnrserv
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<TacticAdapter> getCsReadServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the MbsSn read service for Caro880/820
   *
   * @return MbsSn
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallServiceTactic> getMbsReadServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the Vin read service for Caro880/820
   *
   * @return VinReadService
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallServiceTactic> getVinReadServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the Scn read service for Caro880/820
   *
   * @return ScnReadService
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallServiceTactic> getScnReadServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the CVN/CRC read service from MBsnrServ
   *
   * @return CvnReadService
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallServiceTactic> getCvnReadServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the Scn write service for Caro880/820
   *
   * @return ScnWriteService
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallGeneralServiceTactic> getScnWriteServiceOptional() throws ControlFlowException, DataAccessException;

  /**
   * Returns the VIN write service for Caro880/820
   *
   * @return VinWriteService
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<Asam3dCallGeneralServiceTactic> getVinWriteServiceOptional() throws ControlFlowException,
      DataAccessException;


  /**
   * Returns the DIN Serialnummer read service. Exclusively needed for the redoc tactic.
   *
   * @return DIN ReadServiceRedoc
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceRedoc() throws ControlFlowException,
      DataAccessException;

  /**
   * Returns the presentationvalue of the ECU Serialnummer service. Exclusively needed for redoc tactic.
   *
   * @return ECU serial number presentationValueRedoc
   * @throws ControlFlowException ControlFlowException
   */
  Optional<String> getSerialNumberPresentationValueRedoc() throws ControlFlowException;

  /**
   * Returns the presentationvalue of the Herstellnummer service. Exclusively needed for redoc tactic.
   *
   * @return Herstellnummer presentationValueRedoc
   * @throws ControlFlowException ControlFlowException
   */
  Optional<String> getHerstellerNummerPresentationValueRedoc() throws ControlFlowException;

  /**
   * Returns the presentationvalue of the Herstelldatum service. Exclusively needed for redoc tactic.
   *
   * @return Herstelldatum presentationValueRedoc
   * @throws ControlFlowException ControlFlowException
   */
  Optional<String> getHerstellDatumPresentationValueRedoc() throws ControlFlowException;

  /**
   * Returns the RefC read service. Exclusively needed for the redoc tactic.
   *
   * @return RefC ReadServiceRedoc
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<ICAsam3dDiagComPrimitive> getRefcReadServiceRedoc() throws ControlFlowException, DataAccessException;

  /**
   * Returns the presentationvalue of the RefC service. Exclusively needed for redoc tactic.
   *
   * @return RefC presentationValueRedoc
   * @throws ControlFlowException ControlFlowException
   */
  Optional<String> getRefcPresentationValueRedoc() throws ControlFlowException;

  /***
   * Returns a SetStringTactic for Caro(780, 880, 820). The Presentation needs to be set, otherwise don't call this method.
   * @return SetStringTactic
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<SetStringTactic> getSetValueTacticScnOptional() throws ControlFlowException, DataAccessException;

  /***
   * Returns a SetStringTactic for Caro(780, 880, 820). The Presentation needs to be set, otherwise don't call this method.
   * @return SetStringTactic
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<SetStringTactic> getSetValueTacticFinOptional() throws ControlFlowException, DataAccessException;

  /**
   * returns a list of necessary dependency files for the Initial Startup process
   *
   * @return List of URLs
   */
  Collection<URL> getProgGeneralDependencyFolderComponentUrls() throws ControlFlowException,
      DataAccessException;

  /**
   * returns a list of necessary dependency files for the subtactic IbStepCoding inside the Initial Startup process
   *
   * @return List of URLs
   */
  Collection<URL> getCodingGeneralDependencyFolderComponentUrls() throws ControlFlowException,
      DataAccessException;

  /**
   * returns a list of necessary dependency files for the Programming process,
   * can be unequal to IS or Coding.
   *
   * @return List of URLs
   */
  Collection<URL> getProgPreDependencyFolderComponentUrls() throws ControlFlowException,
      DataAccessException;

  /**
   * returns a list of necessary dependency files for the subtactic IbStepCoding inside the Programming process
   *
   * @return List of URLs
   */
  Collection<URL> getCodingPreDependencyFolderComponentUrls() throws ControlFlowException,
      DataAccessException;

  /**
   * Returns a list of necessary non-static dependency files for the subtactic programming.
   *
   * @return Associated dependency JAR files or ASAM files.
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  Collection<URL> getNonStaticProgPreDependencyFolderComponentUrls() throws ControlFlowException,
      DataAccessException;

  /**
   * Gets the job docu presenter.
   *
   * @return the job docu presenter
   * @throws ControlFlowException the control flow exception
   * @throws DataAccessException  the data access exception
   */
  PresenterTactic getJobDocuPresenter() throws ControlFlowException, DataAccessException;

  /**
   * Gets the job docu presenter part1.
   *
   * @return the job docu presenter part1
   * @throws ControlFlowException the control flow exception
   * @throws DataAccessException  the data access exception
   */
  PresenterTactic getJobDocuPresenterPart1() throws ControlFlowException, DataAccessException;

  /**
   * Returns the last callback result
   *
   * @return the last callback result
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  short getLastCallbackResult() throws ControlFlowException, DataAccessException;

  /**
   * Returns the last callback result
   *
   * @return the last callback result
   * @throws DataAccessException if data access exception
   */
  short getLastCallbackResultAsync() throws DataAccessException;


  /**
   * Sets the last callback result.
   *
   * @param lastCallbackResult the new last callback result
   * @throws DataAccessException if data access exception
   */
  void setLastCallbackResult(short lastCallbackResult) throws DataAccessException;

  /**
   * Gets the StepPriority for IB
   *
   * @throws ControlFlowException: if and operation is cancelled via the GUI
   * @throws DataAccessException : if DataAccess could not be performed
   */
  int getIbStepPriority(IbActionType actionType) throws ControlFlowException, DataAccessException;

  /**
   * This method determines if one of the steps is overridden
   *
   * @return return true if overridden
   * @throws ControlFlowException
   */
  boolean isAnyIbStepPriorityOverridden() throws ControlFlowException;


  /**
   * Of the use-case flags, only the automatic and manual initial startup flags have getters in
   * this interface. setUseCaseProgramming and setUseCaseScn can only be written.
   */
  void setUseCaseAutomaticInitialStartup(boolean useCaseAutomaticInitialStartup)
      throws ControlFlowException, DataAccessException;

  boolean isUseCaseAutomaticInitialStartup() throws ControlFlowException, DataAccessException;

  void setUseCaseManualInitialStartup(boolean useCaseManualInitialStartup)
      throws ControlFlowException, DataAccessException;

  boolean isUseCaseManualInitialStartup() throws ControlFlowException, DataAccessException;

  void setUseCaseProgramming(boolean useCaseProgramming)
      throws ControlFlowException, DataAccessException;

  void setUseCaseScn(boolean useCaseScn)
      throws ControlFlowException, DataAccessException;

  /**
   * The Vp setters from here on have no matching getters in this interface. The only exception is
   * setVpFittingFlashwareSizes, which has getVpFittingFlashwareSizes.
   */
  void setVpProgrammingRecommended(boolean vpProgrammingRecommended)
      throws ControlFlowException, DataAccessException;

  void setVpHwNotDocumented(boolean vpHwNotDocumented)
      throws ControlFlowException, DataAccessException;

  void setVpProgrammingProcessSuccessful(boolean vpProgrammingProcessSuccessful)
      throws ControlFlowException, DataAccessException;

  void setVpDowngradeDetected(boolean vpDowngradeDetected)
      throws ControlFlowException, DataAccessException;

  void setVpSuccessful(boolean vpSuccessful)
      throws ControlFlowException, DataAccessException;

  void setVpHardwareNumberNotFoundInEtsAndEtn(boolean vpHardwareNumberNotFoundInEtsAndEtn)
      throws ControlFlowException, DataAccessException;

  void setVpTelematikCdsNeeded(boolean vpTelematikCdsNeeded)
      throws ControlFlowException, DataAccessException;

  /**
   * Takes a String. Its format is set by whatever implementation stores it, not by this
   * declaration.
   */
  void setVpFittingFlashware(String vpFittingFlashware)
      throws ControlFlowException, DataAccessException;

  void setVpNewFlashware(String vpNewFlashware)
      throws ControlFlowException, DataAccessException;

  void setVpTelematikCds(String vpTelematikCds)
      throws ControlFlowException, DataAccessException;

  void setProgrammmingResult(boolean programmmingResult)
      throws ControlFlowException, DataAccessException;

  void setProgrammmingFlashLoopModeActive(boolean programmmingFlashLoopModeActive)
      throws ControlFlowException, DataAccessException;

  void setCodingResult(boolean codingResult)
      throws ControlFlowException, DataAccessException;

  /**
   * Of the segment number setters, only setSegmentNumberCurrentSegmentNumber also declares
   * IndiaException.
   */
  void setSegmentNumberProcessName(String segmentNumberProcessName)
      throws ControlFlowException, DataAccessException;

  /**
   * Also declares IndiaException, unlike the neighbouring setters. Callers handling the whole
   * group need an extra catch or throws clause for it.
   */
  void setSegmentNumberCurrentSegmentNumber(int segmentNumberCurrentSegmentNumber)
      throws IndiaException, ControlFlowException, DataAccessException;

  void setSegmentNumberSuccessful(boolean segmentNumberSuccessful)
      throws ControlFlowException, DataAccessException;

  /**
   * Returns the relevance of the immobilizer
   *
   * @return the relevance of the immobilizer
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isImmobilizerRelevant() throws ControlFlowException, DataAccessException;

  /**
   * Returns whether the immobilizer was successful during IndiaStart
   *
   * @return true if immobilizer was successful during IndiaStart
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isImmobilizerSuccessful() throws ControlFlowException, DataAccessException;

  /**
   * Returns the generic delay
   *
   * @return the generic delay
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  long getDelay() throws ControlFlowException, DataAccessException;

  /**
   * Gets delay between cvn trigger and cvn read from authoring.
   *
   * @return the delay between cvn trigger and cvn read
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  long getDelayBetweenCvnTriggerAndCvnRead() throws ControlFlowException, DataAccessException;

  /**
   * indicates if copy to usb is necessary
   *
   * @return copy to usb necessity
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  boolean shouldCopyFlashwareToUsb() throws ControlFlowException, DataAccessException;

  /**
   * indicates if copy to usb is necessary
   *
   * @return copy to usb necessity
   * @throws DataAccessException
   */
  boolean shouldCopyFlashwareToUsbAsync() throws DataAccessException;


  /**
   * Stores the process step for the CB context. Unlike the two merge coding setters below, it may
   * also throw DataAccessException.
   */
  void setCBContextProcessStep(ProcessStepForCBContext cbContextProcessStep)
      throws ControlFlowException, DataAccessException;

  /**
   * Declares only ControlFlowException, so an implementation cannot report a DataAccessException
   * here as it can in most other setters.
   */
  void setMergeCodingPreExchange(MergeCodingPreExchange mergeCodingPreExchange)
      throws ControlFlowException;

  /**
   * Same exception contract as setMergeCodingPreExchange: only ControlFlowException.
   */
  void setMergeCodingPreProgramming(MergeCodingPreProgramming mergeCodingPreProgramming)
      throws ControlFlowException;

  /**
   * Sets whether the user decided not to flash
   *
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  void setUserDecidedNotToFlash(boolean userDecidedNotToFlash)
      throws ControlFlowException, DataAccessException;

  FlashSwUpdateRateModules getVpoRateModules() throws ControlFlowException, DataAccessException;

  boolean isFilterLateboundFiles() throws ControlFlowException, DataAccessException;

  /**
   * One of the few Vp values with a read counterpart, getVpFittingFlashwareSizes, below.
   */
  void setVpFittingFlashwareSizes(String vpFittingFlashwareSizes)
      throws ControlFlowException, DataAccessException;

  String getVpFittingFlashwareSizes() throws ControlFlowException, DataAccessException;

  /**
   * The only boolean getter in this interface that also declares IndiaException.
   */
  boolean isDGDeactivation()
      throws IndiaException, ControlFlowException, DataAccessException;

  void setVpDirectlyUpdatable(boolean vpDirectlyUpdatable)
      throws ControlFlowException, DataAccessException;

  /**
   * Flags the EXF files as used for the VP fallback
   *
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void flagExfFilesAsUsedForVpFallback()
      throws ControlFlowException, DataAccessException;

  /**
   * Returns the flag vumSupportDeactivated
   *
   * @return the flag vumSupportDeactivated
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  boolean isVumSupportDeactivated() throws ControlFlowException, DataAccessException;

  /**
   * Gets the serial number for logging.
   *
   * @return the serial number
   * @throws ControlFlowException the control flow exception
   * @throws DataAccessException  the data access exception
   */
  Optional<String> getEcuSerialNumber() throws ControlFlowException, DataAccessException;

  /**
   * Gets the programming access type
   *
   * @return the programming access type
   * @throws ControlFlowException the control flow exception
   * @throws DataAccessException  the data access exception
   */
  String getProgrammingAccessType() throws ControlFlowException, DataAccessException;

  /**
   * Declares only ControlFlowException, as does setSCNNecessity.
   */
  void setProgrammingNecessity(Necessity necessity) throws ControlFlowException;

  void setSCNNecessity(Necessity necessity) throws ControlFlowException;

  /**
   * Takes a presentation value string. Unlike the two Necessity setters above, it may also throw
   * DataAccessException.
   */
  void setCopyInformation(String presentionValue) throws ControlFlowException, DataAccessException;

  /**
   * Returns the DIN Serialnummer read service for the central process.
   *
   * @return DIN SerialReadServiceForCentralProcess
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceForCentralProcess()
      throws ControlFlowException, DataAccessException;

  /**
   * Returns the presentationvalue of the DIN Serialnummer service for the central process.
   *
   * @return DIN serial number presentationValueForCentralProcess
   * @throws ControlFlowException ControlFlowException
   */
  Optional<String> getSerialNumberPresentationValueForCentralProcess()
      throws ControlFlowException;

  /**
   * Stored for rerun case
   *
   * @param mbosTargetSoftware : Software.toShortForm()
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setMbosTargetSoftware(String mbosTargetSoftware)
      throws ControlFlowException, DataAccessException;

  /**
   * Stored for rerun case
   *
   * @param mbosTargetSoftwareSizes : Software.getSize()
   * @throws ControlFlowException ControlFlowException
   * @throws DataAccessException  DataAccessException
   */
  void setMbosTargetSoftwareSizes(String mbosTargetSoftwareSizes)
      throws ControlFlowException, DataAccessException;

  /**
   * Stored for rerun case
   *
   * @param mbosSoftwareToUpdate
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  void setMbosSoftwareToUpdate(String mbosSoftwareToUpdate)
      throws ControlFlowException, DataAccessException;

  /**
   * Stored for rerun case
   *
   * @param processInterrupted
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  void setProcessInterrupted(boolean processInterrupted)
      throws ControlFlowException, DataAccessException;

  /**
   * Stored for Rerun Case
   *
   * @param codingReferenceId
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  void setCodingReferenceId(String codingReferenceId)
      throws ControlFlowException, DataAccessException;

}
