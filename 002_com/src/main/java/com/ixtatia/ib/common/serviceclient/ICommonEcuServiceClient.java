package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Service client for very common ECU tasks like reading the ECU context or getting ECU names (!).
 *
 */
public interface ICommonEcuServiceClient {

  /**
   * Get Diogenes name
   *
   * @return diogenes name
   */
  String getDiogenesName();

  /**
   * Reads information about installation hardware PN.
   *
   * @return the diogenes name for redoc
   * @throws ControlFlowException in case of an error
   */
  String getDiogenesNameForRedoc() throws ControlFlowException;

  /**
   * Get diogenes variant from current ECU context
   * @return diogenes variant
   * @throws EcuContextException if ECU context cannot be read
   */
  String getDiogenesVariantFromCurrentEcuContext() throws EcuContextException;

  /**
   * @return ECU variant read by PPM provider
   * @throws ControlFlowException if an error occurs
   */
  String getEcuVariantFromProvider() throws ControlFlowException;

  /**
   * Returns a data access object to perform ASAM operations. Might be created automatically upon first request.
   *
   * @return ASAM access object
   * @throws EcuBlServiceException
   */
  IAsamAccess getAsamAccess() throws EcuBlServiceException;

  /**
   * Returns a data access object to perform INDIA operations. Might be created automatically upon first request.
   *
   * @return INDIA authoring access object
   */
  IIbIndiaAuthoringDataAccess getAuthoringAccess();

  /**
   * Returns the current {@link IbIndiaData}
   *
   * @return ibIndiaData
   */
  IbIndiaData getIbIndiaData();

  /**
   * Returns the Sync Executor for the PubComErrorCheck Task
   *
   * @return IPubCommErrorCheckExecutorSync
   * @throws ControlFlowException if an error occurs
   */
  IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException;
  
  /**
   * Calls the given control tree on this ecu and logs if it does the treecall as Service (AQUA)
   * warning: on failure of the tree call a {@link ControlFlowException} is thrown on success, the tree is interpreted.
   *
   * @param treeIdent     tree to be called
   * @param loggingContext tree AQUA logging context
   * @return a {@link ControlTreeResult},  true on success, otherwise false
   * @throws ControlFlowException if the Control Tree fails
   */
  ControlTreeResult callControlTreeWithLogging(ITreeIdent treeIdent, ControlTreeAquaLoggingSupport.AquaLoggingContext loggingContext) throws ControlFlowException;

  /**
   * Calls the given control tree TOGETHER with a read DID
   * And logs it
   * warning: on failure of the tree call a {@link ControlFlowException} is thrown on success, the tree is interpreted.
   *
   * @param treeIdent tree to be called
   * @return a {@link ControlTreeResult},  true on success, otherwise false
   * @throws ControlFlowException if the Control Tree fails
   */
  ControlTreeResult callControlTree(ITreeIdent treeIdent) throws ControlFlowException;

  /**
   * reads the ECU name for display
   *
   * @return ecu name
   */
  String getEcuNameLong();

  /**
   * reads the current ECU context
   *
   * @return ecu context
   * @throws EcuContextException If it is not possible to get the ecu context
   */
  EcuContext getContext() throws EcuContextException;

  /**
   * reads the ECU context n PreScn. 
   * If ECU gets locked with ECU context during Scn checks the ECU context cannot be read 
   * during updating this stored ECU context will be used.
   * Otherwise @getContext is called which will return fresh context.
   *
   * @return previously read ecu context
   * @throws EcuContextException If it is not possible to get the ecu context
   */
  EcuContext getContextPreScn() throws EcuContextException;
  
  /**
   * Returns the initial ECU context read at the start of IB. Might be cached on the server side.<br>
   * May be empty if readEcuContextInit task fails and ECU is skipped for further processing.
   *
   * @return initial ECU context
   * @throws EcuContextException in case of an error
   */
  EcuContext getContextInit() throws EcuContextException;
  
  /**
   * Returns the ECU context read at the start of Softing as Optional.<br>
   * May be empty if Softing is not active or readEcuContext task fails and ECU is skipped for further processing.
   *
   * @return optional ECU context
   */
  Optional<EcuContext> getContextPostVp();

  /**
   * Checks if a control tree exists on the current ECU.<br>
   * <br>
   * <b>IMPORTANT</b>: This method returns only at first true or after checking all callbacks
   *
   * @param callbacks callbacks to check
   * @return tree available
   * @throws ControlFlowException in case of any error
   */
  boolean checkControlTreeExists(IsLocalCallbacks callbacks) throws ControlFlowException;

  /**
   * Returns whether softing is running or not
   *
   * @return is softing running
   * @throws AsamAccessException in case of an ASAM access error
   * @throws ControlFlowException in case of an error
   * @throws EcuBlServiceException in case of DoIp communication timeout
   */
  boolean isSofting() throws AsamAccessException, ControlFlowException, EcuBlServiceException;

  /**
   * Is this ECU a DoIp ECU?
   *
   * @return does this ECU support DoIp
   * @throws ControlFlowException in case of an error
   */
  boolean isDoipEcu() throws ControlFlowException;

  /**
   * @return true if this ECU is master.
   */
  boolean isMasterEcu();

  /**
   * Is this ECU in an unfinished state?
   *
   * @return is this ECU in an unfinished state
   * @throws ControlFlowException in case of an error
   * @throws EcuContextException in case of an EcuContext error
   */
  boolean isInUnfinishedState() throws ControlFlowException, EcuContextException;

  /**
   * Checks whether the UDS fingerprints of this ECU are invalid.
   *
   * @return true if the UDS fingerprints are invalid
   * @throws ControlFlowException in case of an error
   * @throws EcuContextException in case of an EcuContext error
   */
  boolean hasInvalidUdsFingerprints() throws ControlFlowException, EcuContextException;

  /**
   * is this a flash way telematic?
   *
   * @return result
   */
  boolean isFlashWayTelematic();

  /**
   * Is the fingerprint activated for this ECU
   *
   * @return result
   * @throws ControlFlowException in case of an error
   */
  // TODO: check if the undelying methods shall also throw EcuContextException in future?
  boolean isFingerprintActivated() throws ControlFlowException;

  /**
   * Returns the {@link IEcuDataHandler} for the ECU
   *
   * @return instance of IEcuDataHandler
   */
  // TODO how to make this module independent?
  IEcuDataHandler getEcuDataHandler();

  /**
   * Sets the {@link EcuBusinessCase} of the current ECU
   *
   * @param ecuUseCase to be set
   * @throws ControlFlowException if no ibMode is set so that business case can not be set
   */
  void setEcuBusinessCase(EcuBusinessCase ecuUseCase) throws ControlFlowException;

  /**
   * Returns IEcuDataCommon for data object storage on process run
   *
   * @return IEcuDataCommon instance
   */
  IEcuDataCommon getEcuDataCommon();

  /**
   * Is this ECU in bootmode
   *
   * @return result
   * @throws EcuContextException thrown if context can not be obtained for this ECU
   */
  boolean isInBootmode() throws EcuContextException;

  /**
   * Bootmode check that declares EcuBlServiceException, whereas isInBootmode declares
   * EcuContextException. Pick the one whose exception the caller's error handling is set up for,
   * since the two report failures differently.
   */
  boolean isInBootmodeEcuContextRequired() throws EcuBlServiceException;

  /**
   * Is this ECU enabled
   *
   * @return is enabled
   * @throws ControlFlowException in case of an error
   */
  boolean isEnabled() throws ControlFlowException;

  /**
   * Is this ECU a bootloader?
   *
   * @return result
   * @throws ControlFlowException in case of an error
   */
  boolean isBootloader() throws ControlFlowException;

  /**
   * Safes debug data to logviewer debug zip
   *
   * @throws ControlFlowException in case of an error
   */
  void saveDebugData() throws ControlFlowException;

  /**
   * Returns IEcuContextAccess
   *
   * @return IEcuContextAccess
   * @throws ControlFlowException in case of an error
   */
  IEcuContextAccess getEcuContextAccess() throws ControlFlowException;

  /**
   * Reads context for current ECU
   *
   * @param readingReason to be specified
   * @return EcuContextResult result of this execution
   * @throws ControlFlowException in case of any error
   * @throws EcuContextException for any outdated or missing versions
   * @throws EcuBlServiceException in case of DoIp communication timeout
   */
  EcuContextResult readEcuContext(EcuContextStatus readingReason) throws ControlFlowException, EcuContextException, EcuBlServiceException;

  /**
   * To retrieve whether IB was interrupted for the current ECU
   *
   * @return IB Interruption status of the current ECU - true for interruption
   */
  boolean isInterrupted();

  /**
   * Getter for CVN check status of currently processed ECU (true for CVN check OK)
   * @return flag if CVN version was read and was ok
   */
  boolean wasReadCvnCalledAndIsOK();

  /**
   * Check of the fingerprint fingerprintStatus of the current ECU has an error state
   *
   * @return true if fingerprint has an error fingerprintStatus
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of an error
   */
  boolean hasFingerprintError() throws EcuBlServiceException, ControlFlowException;

  /**
   * Checks if tree is overridden in asam
   *
   * @param treeName
   * @return result is tree overridden
   */
  boolean isTreeOverriden(String treeName);

  /**
   * Checks is ECU enabled asynchronously
   *
   * @return true if this ECU is enabled for current use case
   * @throws DataAccessException in any unexpected error
   */
  boolean isEcuEnabledAsync() throws DataAccessException;
  
  /**
   * Return the required communication interface type to access the ECU.
   * Can only be called when running ExtendedGraph and {@link ICommonServiceClient#isUseMbos()} was called before ({@link IndiaBusinessLayerService#getConnectionPathForExtendedGraph} has been executed).
   * @return requiredComInterface
   */
  AsamComInterfaceType getRequiredComInterface();

  /**
   * Sets the required communication interface type to access the ECU.
   * Can only be called when running ExtendedGraph and {@link ICommonServiceClient#isUseMbos()} was called before ({@link IndiaBusinessLayerService#getConnectionPathForExtendedGraph} has been executed).
   * @param comInterface to set
   */
  void setRequiredComInterface(AsamComInterfaceType comInterface);
  
  /**
   * Sets the {@link EcuVariantUpdateUsecase} for the ECU.
   */
  void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase variantUpdateUsecase);

  /**
   * Return read ECU context before exchange.
   * 
   * @return ECU context before exchange
   * @throws EcuContextException if the context of the ECU cannot be read
   */
  EcuContext getEcuContextPreExchange() throws EcuContextException;

  /**
   * Return the {@link FingerprintMismatch} if a fingerprint error has been detected.
   * 
   * @return {@code Optional<FingerprintMismatch> }
   * @throws ControlFlowException if something went wrong
   * @throws EcuContextException if the context of the ECU cannot be read
   */
  Optional<FingerprintMismatch> getFingerprintMismatch() throws EcuContextException, ControlFlowException;

  /**
   * Returns the IbResult of the programming result as Optional.<br>
   * If no result is available, then {@link Optional#empty()} is returned.
   *
   * @return optional ibResult
   */
  Optional<IbResult> getProgammingIbResult();
  
  /**
   * Returns the IbResult of the sCN result as Optional.<br>
   * If no result is available, then {@link Optional#empty()} is returned.
   *
   * @return optional ibResult
   * @throws ControlFlowException
   */
  Optional<IbResult> getScnIbResult() throws ControlFlowException;
}
