package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 * Service client for all CEBAS-related services. CEBAS is relevant for certain main ECUs (e.g. ETM, VSM).
 *
 * Additionally, some central services (base service) for ECU handling are provided:
 * <ul>
 *   <li>Getter for specialized services for a certain ECU (child services)</li>
 *   <li>Other general methods</li>
 *  </ul>
 */
public interface ICebasServiceClient {

  /**
   * Returns a child service for ECU CEBAS handling.
   *
   * @param ecu ECU to process
   * @return Service
   */
  ICebasEcuServiceClient getCebasEcuServiceClientFor(IEcuBl ecu);

  /**
   * Checks if VSM is contained in the given list of ECUs.
   *
   * @param ecus ECUs to check
   */
  boolean isVsmEcu(List<IEcuBl> ecus);

  /**
   * Determine if CEBAS or backwards-compatibility mode should be active.<br>
   * Will be evaluated based on the currently set IbBusinessCase coming from the car.
   *
   * @return <code>true</code> for CEBAS mode, <code>false</code> for backwards-compatibility mode
   */
  boolean isCebasMode();

  /**
   * Returns if the ECU is secure coding relevant (checks secure coding version from the control tree)
   * This can differ from the overall {@link #isCebasMode()} setting because we can also have case where ETM is not
   * secure coding relevant but the overall chain is. In this case it needs to be processed in a backwards compatible mode.<br>
   * <br>
   * IMPORTANT: This requires fetchVsmData to be called before in the Service-BL.
   * @param ecu to be checked if it is secure coding relevant
   * @return true is the ECU is secure coding relevant, otherwise false
   */
  boolean isEcuSecureCodingRelevant(IEcuBl ecu) throws ControlFlowException;

  /**
   * Checks if VSM is connected
   *
   * @return Is VSM connected?
   * @throws ControlFlowException in case of any error
   */
  boolean isVsmConnected() throws ControlFlowException;
  
  /**
   * Determine if CEBAS should be considered or not. Intended to separate CEBAS <--> Non-CEBAS Vehicle setup.
   * E.g. CEBAS was not active for current vehicle itself (e.g. MFR-generation) -> consider vehicle to be non-CEBAS
   * CEBAS was active for current vehicle, but vehicle is not CEBAS-equipped (e.g. changed master ECU to VSM) -> consider vehicle to be CEBAS-relevant<br>
   * <br>
   * IMPORTANT: This requires fetchVsmData to be called before in the Service-BL.
   *
   * @return <code>true</code> for CEBAS mode, <code>false</code> for backwards-compatibility mode
   */
  boolean isVsmEqualEntryMasterEcu();

  /**
   * Determines and sets the target SK IDs.
   *
   * @param useCase UseCase to handle
   * @throws ControlFlowException if target SK ID can not be obtained
   * @throws AsamAccessException in case of an ASAM access error
   * @throws ZenzefiException in case of a Zenzefi error
   * @throws IbBackendException in case of a backend error
   */
  void determineTargetSKIds(CebasIbUseCase useCase) throws ControlFlowException, AsamAccessException, ZenzefiException, IbBackendException;

  /**
   * Performs the necessary methods for CEBAS (e.g. Redoc, update certificates). This will call 
   * {@link #ensureVsmConnection} in case of processing for VSM.
   * 
   * <p><b>IMPORTANT</b>: will be skipped for CEBAS ECUs in backwards-compatible mode (currently only for some ETM derivates)!</p>
   * <br>
   * @param useCase current use case
   * @throws ControlFlowException in case of any error
   * @throws CertificateUpdateException in case of a certification update error
   * @throws SecOcIbException in case of a SecOc error
   * @throws PersonalizationException in case of a personalization error
   */
  void performCebasMethodsIfRequiredForRelevantEcus(CebasIbUseCase useCase)
      throws ControlFlowException, SecOcIbException, CertificateUpdateException, PersonalizationException;

  /**
   * Ensure that VSM is connected and switch to communicate with VSM
   *
   * @return true if connection was established, false if connection could not be established
   * @throws ControlFlowException in case of any error
   */
  boolean ensureVsmConnection() throws ControlFlowException;

  /**
   * Check if VSM is configured as CEBAS ECU, including checks that VSM can be identified and passes the check that it is a VSM (AsamIDs match).
   */
  boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException;

  /**
   * Returns CEBAS error manager.
   */
  CebasTaskErrorManager getCebasTaskErrorManager();

  /**
   * After successful data reading, this will be the VSM ECu which contains CEBAS data
   * <p>Intended for usage in external modules which can access this website object and can then acess the data from the service platform
   * (GUIs only a suggestion on how to visualize this data, we can always also decide to implement a GUI directly for this in a different module as viewer)</p>
   * @return CEBAS VSM ECU
   */
  IEcuBl getVsmEcu();

  /**
   * @return the SecOC main ibRunner results
   */
  SecOcIbResultContainer getSecOcIbAllRunsResultContainer();
  
  /**
   * Get all ECUs that can do a REDOC.
   * @return all ECUs that can do a REDOC
   */
  Set<IEcuBl> getEtmRedocEcus();
  
  /**
   * After successful data reading, this will be informational if the current vehicle is an ETM vehicle or not
   * @return flag for ETM vehicle
   */
  boolean isVehicleETM();
  
  /**
   * Removes existing starter data and replaces it with an empty list. Useful to not reuse the data from earlier runs
   * instead of it is ECU specific.
   */
  void clearRedocData();

  /**
   * Returns a CebasTaskManager for running CEBAS tasks. Task errors are reached separately through
   * getCebasTaskErrorManager.
   */
  CebasTaskManager createCebasTaskManager();
}
