/*
 * Implements ICebas as a facade in which most methods forward to the single CebasManagerContext or
 * to the CebasTool it holds. A caller first gets a CebasUpdateCalcResult from calculateCebasDemand
 * and can then pass it to performCebasMethodsIfRequiredFor, which hands it to a
 * CebasMethodsExecuter built once in the constructor over the same context. Two flows do real work
 * here: determineTargetSKIds and checkAfterSalesEnhancedRights each wrap a call in a
 * RetriableCebasTask, run it through a freshly created CebasTaskManager, and unwrap the cause of
 * any CebasTaskException into a typed exception or an IllegalStateException.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasEnhancedRightChecker;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * The (CEBAS) manager facade for external requests.
 *
 */
public class CebasManager implements ICebas {

  private final static IBProtocol logger = IBProtocol.getLogger(CebasManager.class);
  private final String title = getClass().getSimpleName();

  /**
   * Constant handed to every CebasMethodsExecuter this class creates; it is always true.
   */
  private final static boolean showSuppressErrorView = true;

  private final CebasManagerContext context;
  private final CebasMethodsExecuter cebasMethodsExecuter;

  /**
   * The executer receives the same context object, so it works with the same tool, managers and
   * suppression flag as this facade.
   */
  public CebasManager(final CebasManagerContext context) {
    this.context = context;
    this.cebasMethodsExecuter = new CebasMethodsExecuter(context, showSuppressErrorView);
  }

  @Override
  public CebasUpdateCalcResult calculateCebasDemand(final CebasUpdateCalculatorData input) throws CebasDemandException,
      ControlFlowException {
    return context.calculateCebasDemand(input);
  }

  @Override
  public void performCebasMethodsIfRequiredFor(final CebasUpdateCalcResult cebasDemand) throws ControlFlowException,
      SecOcIbException, CertificateUpdateException {
    cebasMethodsExecuter.perform(cebasDemand);
  }

  @Override
  public CebasTaskErrorManager getCebasTaskErrorManager() {
    return getCebasTool().getCebasTaskErrorManager();
  }

  @Override
  public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
    return context.getSecOcIbAllRunsResultContainer();
  }

  @Override
  public IEcuBl getVsmEcu() {
    return context.getVsmEcu();
  }

  @Override
  public boolean isVehicleMaster(final IEcuBl ecu) {
    // Compares by reference, not equals, so only the exact instance held by the context counts; if
    // both the argument and the VSM ECU are null the result is true.
    return getVsmEcu() == ecu ? true : false;
  }

  @Override
  public boolean containsVehicleMaster(final List<? extends IEcuBl> ecuList) {
    // Uses the tool's VSM ECU rather than the context's getVsmEcu, and List.contains, so matching
    // follows the ECU type's equals; a null list throws NullPointerException.
    return ecuList.contains(getCebasTool().getVsmEcu());
  }

  @Override
  public boolean isCebasMode() {
    return getCebasTool().isCebasMode();
  }

  @Override
  public boolean isEcuSecureCodingRelevant(final IEcuBl ecu) throws ControlFlowException {
    return getCebasTool().isEcuSecureCodingRelevant(ecu);
  }

  /**
   * Returns false without any check when the target ECU is not configured as a CEBAS ECU.
   * Otherwise the check runs as a retriable task, and an AsamAccessException or ZenzefiException
   * from it is logged and wrapped in AsamAccessCheckCebasRightsException, so callers see a single
   * exception type.
   */
  @Override
  public boolean checkAfterSalesEnhancedRights(final IEcuBl targetEcu) throws ControlFlowException,
      AsamAccessCheckCebasRightsException {
    boolean result = false;
    if (isConfiguredAsCebasEcu(targetEcu)) {
      final CebasEnhancedRightChecker checker = createChecker(targetEcu);
      try {
        result = checkAfterSalesEnhancedRights(targetEcu, checker);
      } catch (AsamAccessException | ZenzefiException e) {
        logger.error(title, e.getMessage(), e);
        final String message = "Check cebas rights failed";
        throw new AsamAccessCheckCebasRightsException(message, e);
      }
    }
    return result;
  }

  @Override
  public CebasEcuManager getCebasEcuManager() {
    return context.getCebasEcuManager();
  }

  @Override
  public boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException {
    return getCebasTool().checkVsmIsConfiguredAsCebasEcu();
  }

  @Override
  public boolean isVsmEqualEntryMasterEcu() {
    // Reference comparison, as in isVehicleMaster.
    return getVsmEcu() == context.getEntryMasterEcu() ? true : false;
  }

  @Override
  public boolean isVsmConnected() throws ControlFlowException {
    return getCebasTool().isVsmConnected();
  }

  @Override
  public boolean ensureVsmConnection() throws ControlFlowException {
    return getCebasTool().ensureVsmConnection();
  }

  @Override
  public IbError getZenzefiIbError(final IEcuBl ecu, final Exception e) throws ControlFlowException {
    // Each of these three methods differs only in the CebasTaskKey, which tells the error manager
    // which task's error mapping to use for the given ECU and exception.
    return context.getIbError(CebasTaskKey.ZENZEFISTATE, ecu, e);
  }

  @Override
  public IbError getSecOcIbError(final IEcuBl ecu, final Exception e) throws ControlFlowException {
    return context.getIbError(CebasTaskKey.SECOCIB_UPDATE, ecu, e);
  }

  @Override
  public IbError getCertUpdateIbError(final IEcuBl ecu, final Exception e) throws ControlFlowException {
    return context.getIbError(CebasTaskKey.CERT_UPDATE, ecu, e);
  }


  /**
   * When CEBAS functions are suppressed this returns at once and never touches the VSM. Otherwise
   * it runs GetTargetSKIdsTask against the VSM ECU with the use case. A CebasTaskException is
   * unwrapped by cause: IbBackendException goes to handleAsccExceptionFromTargetBackend, which may
   * swallow it; AsamAccessException is rethrown; any other cause becomes an IllegalStateException.
   */
  @Override
  public void determineTargetSKIds(final CebasIbUseCase useCase) throws ControlFlowException, IbBackendException,
      AsamAccessException, ZenzefiException {

    if (context.shouldSuppressCebasFunctions()) {
      logger.debug(title, "Execution of target backendskid determination will be suppressed, reason: development vehicle and authortester user.");
      return;
    }

    // Read once so the same ECU is used for running the task and for the backend error handling.
    final IEcuBl vsmTargetEcu = getVsmEcu();
    try {
      final RetriableCebasTask<Void> task = new GetTargetSKIdsTask();
      createCebasTaskManager().run(task, vsmTargetEcu, useCase);

    } catch (final CebasTaskException e) {
      logger.warn(title, e.getMessage(), e);

      final Throwable cause = e.getCause();

      if (cause instanceof IbBackendException) {
        // The return matters: if the handler accepts the error, the method ends normally rather
        // than reaching the IllegalStateException below.
        handleAsccExceptionFromTargetBackend(vsmTargetEcu, (IbBackendException) cause);
        return;
      }
      if (cause instanceof AsamAccessException) {
        logger.warn(e.getMessage(), e);
        throw (AsamAccessException) cause;
      }

      throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
    }

  }

  /**
   * Inner, not static, so it can reach title and getCebasTool of the enclosing manager. When the
   * VSM is not configured as a CEBAS ECU it only logs a warning and completes normally; the Void
   * result is always null.
   */
  private final class GetTargetSKIdsTask implements RetriableCebasTask<Void> {
    @Override
    public Void call() throws CebasTaskException, ControlFlowException {
      try {
        logger.info(title, "start task");
        if (getCebasTool().checkVsmIsConfiguredAsCebasEcu()) {
          logger.debug(title, "determineTargetSKIds - - vsm is configured as cebas ecu");
          getCebasTool().getTargetBackendIdProvider().determineTargetSKIds();
          logger.debug(title, "finished determineTargetSKIds");
        } else {
          logger.warn(title, "skipped determineTargetSKIds - vsm is NOT configured as cebas ecu");
        }
        logger.info(title, "finished task");
        return null;

      } catch (final TargetBackendIdProviderException e) {
        // Passes the provider exception's own cause rather than the exception itself, so the cause
        // that determineTargetSKIds inspects is whatever the provider wrapped, such as an
        // IbBackendException or AsamAccessException.
        throw new CebasTaskException(e.getMessage(), e.getCause());
      }
    }

    @Override
    public CebasTaskKey getTaskId() {
      return CebasTaskKey.GETZKE;
    }
  }


  @Override
  public boolean isConfiguredAsCebasEcu(final IEcuBl ecu) throws ControlFlowException {
    return getCebasTool().isConfiguredAsCebasEcu(ecu);
  }

  @Override
  public boolean isEcuConfiguredForEtm(final IEcuBl ecu) throws ControlFlowException {
    return getCebasTool().isEcuConfiguredForEtm(ecu);
  }

  @Override
  public String getEcuTrustModel(final IEcuBl ecu) throws ControlFlowException {
    return getCebasTool().getEcuTrustModel(ecu);
  }

  @Override
  public boolean isVehicleETM() {
    return getCebasTool().isVehicleETM();
  }


  @Override
  public Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
    return context.getEtmRedocDataFor(ecu);
  }

  @Override
  public Set<IEcuBl> getEtmRedocEcus() {
    return context.getEtmRedocEcus();
  }

  @Override
  public void clearRedocData() {
    context.clearRedocData();
  }

  /**
   * Each call builds a new checker bound to a service context for that one ECU.
   */
  private CebasEnhancedRightChecker createChecker(final IEcuBl targetEcu) {
    return new CebasEnhancedRightChecker(context.createEcuServiceContext(targetEcu));
  }

  /**
   * Builds an IbError from the backend exception and decides whether to ignore it. With a default
   * error code source it also logs "ZkeFailureIgnored" to the Aqua logger. The error is ignored
   * when there is a default source or the workflow reaction is CONTINUE; for example, hasDefault
   * false with reaction CONTINUE writes no Aqua entry but is still accepted. In every other case
   * the original exception is rethrown unchanged.
   */
  private void handleAsccExceptionFromTargetBackend(final IEcuBl targetEcu, final IbBackendException exc)
      throws IbBackendException {

    final IbError ibError = context.buildIbErrorFor(exc);

    final boolean hasDefaultErrorCodeSource = context.hasDefaultErrorCodeSourceFor(ibError);

    if (hasDefaultErrorCodeSource) {
      // update Aqualogger
      final AquaLoggerInterface aquaLogger = context.getAquaLogger();
      final String diogenesName = context.getDiogenesName(targetEcu);
      aquaLogger.log(AquaDiagFunction.ASC, AquaProcessStep.ZKEREQUEST, diogenesName, AquaItems.ABNORMALITIES, "ZkeFailureIgnored");
    }
    // Read on both paths, but it decides the outcome only when there is no default error code
    // source.
    final ApplicationReactionType reaction = ibError.getErrorWorkflowDefinition().getXmlWorkflowDefinition().getReaction();

    if (hasDefaultErrorCodeSource || reaction == ApplicationReactionType.CONTINUE) {
      // Ignore the exception and store that the missing target SKIds were accepted
      logger.info(title, ibError.toString());
      logger.info(title,
          "Error code source hasDefault = " + hasDefaultErrorCodeSource + ", workflow reaction = " + reaction
              + ". We Ignore the ZKE Error! But there is No valid backend response data available (BSkid/ {RootSkid only for ETM})"
              + ". => So the certificate replacement will be completely skipped.");

      // Records on the provider that the missing target SKIds were accepted, so later steps can
      // tell this case apart from a successful determination.
      getCebasTool().getTargetBackendIdProvider().setMissingTargetSkidsAcceptedByUser();

      // graceful exit the normal way
      return;
    }

    // rethrow the IbBackendException
    throw exc;
  }

  /**
   * Wraps the checker call in a task keyed CHANGE_AUTH and runs it with a null use case. Unlike
   * GetTargetSKIdsTask, the AsamAccessException itself becomes the cause, so the unwrapping below
   * finds it directly; any other cause ends in IllegalStateException.
   */
  private boolean checkAfterSalesEnhancedRights(final IEcuBl targetEcu, final CebasEnhancedRightChecker cebasRightChecker)
      throws ControlFlowException, AsamAccessException, ZenzefiException {

    final RetriableCebasTask<Boolean> task = new RetriableCebasTask<Boolean>() {
      @Override
      public Boolean call() throws CebasTaskException, ControlFlowException {
        try {
          return cebasRightChecker.checkAfterSalesEnhancedRights();
        } catch (final AsamAccessException e) {
          throw new CebasTaskException(e.getMessage(), e);
        }
      }

      @Override
      public CebasTaskKey getTaskId() {
        return CebasTaskKey.CHANGE_AUTH;
      }
    };

    try {
      // The task result is a Boolean and is unboxed by the cast.
      return ((boolean) createCebasTaskManager().run(task, targetEcu, null));

    } catch (final CebasTaskException e) {
      final Throwable cause = e.getCause();
      if (cause instanceof AsamAccessException) {
        logger.warn(e.getMessage(), e);
        throw (AsamAccessException) cause;
      }

      throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
    }
  }

  @Override
  public CebasTaskManager createCebasTaskManager() {
    // The context builds a new CebasTaskManager on every call, so no task manager state is shared
    // between runs started here.
    return context.createCebasTaskManager();
  }


  @Override
  public ICebasContext getCebasContext() {
    return context.getCebasContext();
  }

  private CebasTool getCebasTool() {
    // Always the one tool instance held by the context, which the SecOc and certificate managers
    // share as well.
    return context.getCebasTool();
  }

  @Override
  public boolean shouldSuppressCebasFunctions() {
    return context.shouldSuppressCebasFunctions();
  }

}
