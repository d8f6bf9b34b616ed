package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.ixtatia.ib.cebas.CebasEcuSessionData;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Service client for CEBAS-related services for certain 'Main' ECUs (e.g. ETM,
 * VSM,...)
 */
public interface ICebasEcuServiceClient {

  /**
   * Perform all CEBAS-related activities for a single Main ECU, if required. Only to be called for an ECU
   * if CEBAS is configured and not in backwards-compatibility mode, and only if this ECU is marked
   * as {@link #isConfiguredAsCebasEcu}.
   *
   * @param cebasIbUseCase the current use case
   * @throws ControlFlowException in case of any error
   * @throws PersonalizationException in case of a personalization error
   * @throws SecOcIbException in case of an SecOC error
   * @throws CertificateUpdateException in case of a certification update error
   */
  void performCebasMethodsForSingleEcuIfRequired(CebasIbUseCase cebasIbUseCase)
      throws ControlFlowException, PersonalizationException, SecOcIbException, CertificateUpdateException;

  /**
   * Converts an exception raised during Zenzefi handling into the IbError reported for this ECU.
   * It accepts any Exception, so callers can pass what they caught without casting first. Building
   * the error can itself fail with a ControlFlowException, so no IbError is returned in that case.
   */
  IbError getZenzefiIbError(Exception zenzefiException) throws ControlFlowException;

  /**
   * @return Returns the current root subject key identifier from ECU
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  String readCurrentBackendSkId() throws EcuBlServiceException, ControlFlowException, AsamAccessException;

  /**
   * @return Returns the current root subject key identifier for ETM from ECU. Will return an empty Optional if information is not available, 
   *         which will be the case if ETM is operated in backwards-compatibility mode.
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  Optional<String> readCurrentRootSubjectKeyIdentifierForEtm() throws EcuBlServiceException, ControlFlowException, AsamAccessException;
  
  /**
   * @return the subject key identifier of the ETM ECU certificate.<br>
   * If this information is not available, then {@link Optional#empty()} is returned.
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  Optional<String> readCebasETMEcuCertificateSubjectPublicKey() throws EcuBlServiceException, ControlFlowException, AsamAccessException;

  /**
   * Converts an exception from the certificate update into the IbError reported for this ECU. This
   * is the counterpart to the CertificateUpdateException that
   * performCebasMethodsForSingleEcuIfRequired can throw. It accepts any Exception and can itself
   * fail with a ControlFlowException.
   */
  IbError getCertUpdateIbError(Exception certUpdateException) throws ControlFlowException;

  /**
   * Converts an exception from SecOC handling into the IbError reported for this ECU. This is the
   * counterpart to the SecOcIbException that performCebasMethodsForSingleEcuIfRequired can throw.
   * It accepts any Exception and can itself fail with a ControlFlowException.
   */
  IbError getSecOcIbError(Exception secOcException) throws ControlFlowException;

  /**
   * Check if this ECU supports CEBAS and is configured to run in CEBAS. If it is, then CEBAS will either be processed
   * or (if it is backwards-compatible) it will be skipped. CEBAS support is taken from control tree context and
   * currently only relevant fore ETM and VSM.
   *
   * @return if this is a properly cebas-configured ECU (either running in full CEBAS or backwards-compatible)
   * @throws ControlFlowException if ECU context could not be read
   */
  boolean isConfiguredAsCebasEcu() throws ControlFlowException;

  /**
   * Returns the ETM redoc data for the ECU this client was obtained for through
   * ICebasServiceClient#getCebasEcuServiceClientFor, which is why no ECU argument is needed. An
   * empty Optional means no such data is available, so callers must not assume a value.
   */
  Optional<SecOcEtmRedocData> getEtmRedocDataFor();

  /**
   * Adds the provided data to the current ECU data and sets a flag that this ECU is relevant for SecOc.
   * @param cebasEcuSessionData
   */
  void addCebasEcuSessionData(CebasEcuSessionData cebasEcuSessionData);

  /**
   * Tells whether this ECU is the vehicle master. Unlike isConfiguredAsCebasEcu, it declares no
   * checked exception, so it can be called without a ControlFlowException handler.
   */
  boolean isVehicleMaster();
  
  /**
   * @return Returns the current SSA version information from ECU.<br>
   * If SSA information is not available, then {@link Optional#empty()} is returned.
   * @throws EcuBlServiceException in case of DoIp communication timeout
   * @throws ControlFlowException in case of a read error
   * @throws AsamAccessException in case of an ASAM access error
   */
  Optional<SSAVersionInformationResult> readSSAVersionInformation()
      throws EcuBlServiceException, ControlFlowException, AsamAccessException;

}
