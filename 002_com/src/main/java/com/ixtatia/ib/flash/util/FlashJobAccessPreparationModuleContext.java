/*
 * Wraps one ECU and a common service client so that preparation code can get the ECU's ASAM access
 * and name, and can create the contexts for a hard reset, ECU services and variant-based
 * reprogramming checks. Every lookup goes through getCommonEcuServiceClientFor, which asks the
 * common service client for the per-ECU client anew on each call instead of keeping it. Failures
 * are converted on the way: a service exception becomes an IllegalStateException, and an ASAM
 * access failure in isSofting is logged and read as false.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.VariantBasedReprogrammingCheckerContext;
import com.ixtatia.ib.asam.VariantBasedReprogrammingCheckerContextBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashJobAccessPreparationModuleContext {

  private final static IBProtocol logger = IBProtocol.getLogger(FlashJobAccessPreparationModuleContext.class);
  private final IEcuBl ecu;
  private final ICommonServiceClient commonServiceClient;

  public FlashJobAccessPreparationModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Wraps the checked EcuBlServiceException in an unchecked IllegalStateException, so the create
   * methods below need no checked handling for it.
   */
  public IAsamAccess getAsamAccess() {
    try {
      return getCommonEcuServiceClientFor().getAsamAccess();
    } catch (EcuBlServiceException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * An AsamAccessException is logged as a warning under the module title and answered with false.
   * An IllegalStateException from getAsamAccess is not caught and still propagates.
   */
  public boolean isSofting() throws ControlFlowException {
    try {
      return getAsamAccess().isSofting();
    } catch (AsamAccessException e) {
      logger.warn(getTitle(), e.getMessage(), e);
      return false;
    }
  }

  public String getDiogenesName() {
    return getCommonEcuServiceClientFor().getDiogenesName();
  }

  /**
   * The name and the ASAM access are resolved once, when the context is created, and are handed to
   * the new context.
   */
  HardResetModuleContext createHardResetModuleContext() {
    HardResetModuleContext hardResetModuleContext = new HardResetModuleContext(this.getDiogenesName(), this.getAsamAccess());
    return hardResetModuleContext;
  }

  IAsamService createEcuServiceContext() {
    return new EcuServiceContext(getDiogenesName(), getAsamAccess());
  }

  VariantBasedReprogrammingCheckerContext createVariantBasedReprogrammingCheckerContext() throws ControlFlowException {
    VariantBasedReprogrammingCheckerContextBuilder builder = new VariantBasedReprogrammingCheckerContextBuilder(ecu, commonServiceClient);
    VariantBasedReprogrammingCheckerContext context = builder.build();
    return context;
  }

  private ICommonEcuServiceClient getCommonEcuServiceClientFor() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  /**
   * Builds the log title from the ECU name, so each call resolves the per-ECU client again.
   */
  private String getTitle() {
    return "PreFlash Module [" + this.getDiogenesName() + "]";
  }

}
