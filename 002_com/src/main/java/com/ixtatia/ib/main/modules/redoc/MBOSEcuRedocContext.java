/*
 * Holds a target-state service client, a common service client and an ECU redoc context, and
 * answers the per-ECU questions of the MBOS ECU redocumentation by forwarding to them.
 * Target-state and common lookups first ask the matching service client for the ECU's own
 * sub-client and then query that sub-client, while state flags, the redoc name and validation go
 * through the ECU redoc context. The three dependencies are set once in the constructor and never
 * replaced. Context lookup turns both a thrown EcuContextException and a null result into an empty
 * Optional.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.util.EcuContextFlashwareCheckerContext;
import com.ixtatia.ib.flash.util.EcuContextFlashwareCheckerContextBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsEcuServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * {@link MBOSEcuRedocContext} provides access to the dependencies of the MBOS ECU redocumentation.
 */
public class MBOSEcuRedocContext {

  /**
   * Reached only through getTsEcuServiceClientFor, which gives the per-ECU sub-client for fitting
   * softwares and instruction response redoc data.
   */
  private final ITsServiceClient tsServiceClient;
  /**
   * Used only through getCommonEcuServiceClientFor, for the master-ECU flag and the SCN result.
   */
  private final ICommonServiceClient commonServiceClient;
  /**
   * Backs context lookup, the redoc name, the presence and processing flags and the validator;
   * getRedocUtil also hands it out as its interface.
   */
  private final EcuRedocContext ecuRedocContext;

  /**
   * Package-private, so instances come from code in this package such as the builder.
   */
  MBOSEcuRedocContext(final ITsServiceClient tsServiceClient, final ICommonServiceClient commonServiceClient, final EcuRedocContext ecuRedocContext) {
    this.tsServiceClient = tsServiceClient;
    this.commonServiceClient = commonServiceClient;
    this.ecuRedocContext = ecuRedocContext;
  }

  /**
   * Returns the underlying ecu redoc context.
   *
   * @return ecuRedocContext
   */
  public IEcuRedocContext getRedocUtil() {
    return ecuRedocContext;
  }

  /**
   * Both a thrown EcuContextException and a null context become an empty Optional, so callers see
   * one absent case; the exception's detail is not kept.
   */
  public Optional<EcuContext> getCurrentEcuContext(final IEcuBl ecuBl) {
    try {
      EcuContext currentEcuContext = ecuRedocContext.getContext(ecuBl);
      return Optional.ofNullable(currentEcuContext);
    } catch (EcuContextException e) {
      return Optional.empty();
    }
  }

  /**
   * Asks for the ECU's sub-client on every call and returns its Optional unchanged.
   */
  public Optional<IEcuInstructionResponseRedocData> getEcuInstructionResponseRedocData(final IEcuBl ecu) {
    return tsServiceClient.getTsEcuServiceClientFor(ecu).getEcuInstructionResponseRedocData();
  }

  public String getDiogenesNameForRedoc(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
    return ecuRedocContext.getDiogenesNameForRedoc(ecu);
  }

  public boolean isPresenceStateNormal(final IEcuBl ecu) {
    return ecuRedocContext.isPresenceStateNormal(ecu);
  }

  public boolean wasScnCodingProcessedFor(final IEcuBl ecu) {
    return ecuRedocContext.wasScnCodingProcessedFor(ecu);
  }

  public boolean wasProgrammingProcessedFor(final IEcuBl ecu) {
    return ecuRedocContext.wasProgrammingProcessedFor(ecu);
  }

  /**
   * The validator is fetched from the ECU redoc context on each call; which overload runs is
   * decided by the argument's static type.
   */
  public RedocumentationValidationDataContainer validate(final MBOSEcuCodingRedocData mbosEcuCodingRedocData) {
    RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
    return dataValidator.validate(mbosEcuCodingRedocData);
  }

  public RedocumentationValidationDataContainer validate(final MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData) {
    RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
    return dataValidator.validate(mbosEcuSoftwareRedocData);
  }

  /**
   * The checker context is built from the ECU and the flashware alone; none of this object's
   * clients go into it.
   */
  public EcuContextFlashwareCheckerContext createEcuContextFlashwareCheckerContext(final IEcuBl ecuBl, final IEcuContextFlashware ctxtFw) {
    return new EcuContextFlashwareCheckerContextBuilder(ecuBl, ctxtFw).build();
  }

  /**
   * The list is passed on as returned; MBOSEcuRedocBase streams it and keeps the first application
   * whose flashware meta part number equals the flashware key.
   */
  public List<TargetStateEcuApplication> getFittingSws(final IEcuBl ecuBl) {
    ITsEcuServiceClient tsEcuServiceClient = tsServiceClient.getTsEcuServiceClientFor(ecuBl);
    List<TargetStateEcuApplication> fittingSws = tsEcuServiceClient.getFittingSws();
    return fittingSws;
  }

  /**
   * Returns if ecu is the master ecu
   */
  public boolean isMasterEcu(final IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).isMasterEcu();
  }

  public Optional<IbResult> getScnResult(final IEcuBl ecu) throws ControlFlowException {
    return getCommonEcuServiceClientFor(ecu).getScnIbResult();
  }

  /**
   * Per-ECU sub-client lookup shared by isMasterEcu and getScnResult.
   */
  private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
