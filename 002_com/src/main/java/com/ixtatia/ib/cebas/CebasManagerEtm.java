/*
 * Implements the CEBAS operations for the ETM variant. Most queries are passed to the CebasTool or
 * the ICebasManagerContext, and the class adds its own flow for three operations. A CEBAS run for
 * a use case saves the communication state of the ECUs, runs certificate replacement and then
 * SecOC, restores that state, and passes both results to an error handler. Target backend SK id
 * determination and the after-sales rights check run as RetriableCebasTask instances through a
 * CebasTaskManager, and the causes of its CebasTaskException are unwrapped again afterwards. When
 * the context asks for suppression, the CEBAS run and the determination return early.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.ServiceAdapter;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementRunResult;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.secoc.SecOcIbRunResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasEnhancedRightChecker;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefChecker;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * General Cebas Functionality for ETM
 *
 */
class CebasManagerEtm implements ICebas {

	private static final IBProtocol logger = IBProtocol.getLogger(CebasManagerEtm.class);
	/**
	 * Task under key GETZKE that determines the target backend SK id for the VSM ECU. It does
	 * nothing and returns null when the VSM is not configured as a CEBAS ECU.
	 */
	private final class GetTargetBackendSKIdTask implements RetriableCebasTask<Void> {
		@Override
		public Void call() throws CebasTaskException, ControlFlowException {
			try {
				if (getCebasTool().checkVsmIsConfiguredAsCebasEcu()) {
					// Works on the context's VSM ECU, not on the ECU that the task manager
					// receives in run.
					getCebasTool().getTargetBackendIdProvider().determineTargetBackendSKId(getVsmEcu());
				}
			} catch (IbBackendException | AsamAccessException | UnknownProductGroupException e) {
				// Keeps the original exception as the cause so determineTargetBackendSKId can
				// unwrap it. An UnknownProductGroupException has no matching branch there, so it
				// ends as an IllegalStateException.
				throw new CebasTaskException(e.getMessage(), e);
			}
			return null;
		}

		@Override
		public CebasTaskKey getTaskId() {
			return CebasTaskKey.GETZKE;
		}
	}

	private final ICebasManagerContext context;
	/**
	 * Starts true and is cleared at the first suppressed INIT run, so the suppression error view
	 * appears at most once for each instance.
	 */
	private boolean showSuppressErrorView = true;

	public CebasManagerEtm(ICebasManagerContext context) {
		super();
		this.context = context;
	}

	@Override
	public CebasTaskErrorManager getCebasTaskErrorManager() {
		return getCebasTool().getCebasTaskErrorManager();
	}

	@Override
	public IbBusinessCase getIbBusinessCase() {
		return getCebasTool().getIbBusinessCase();
	}

	@Override
	public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
		return context.getSecOcIbAllRunsResultContainer();
	}

	@Override
	public IEcu getVsmEcu() {
		return context.getVsmEcu();
	}

	@Override
	public boolean isVsmEcu(List<? extends IEcuBl> ecuList) {
		// Relies on the list's contains, and so on the ECUs' equals. The VSM is taken straight
		// from the CebasTool.
		return ecuList.contains(getCebasTool().getVsmEcu());
	}

	@Override
	public boolean isCebasMode() {
		return getCebasTool().isCebasMode();
	}

	@Override
	public boolean isEcuSecureCodingRelevant(IEcuBl ecu) throws ControlFlowException {
		return getCebasTool().isEcuSecureCodingRelevant(ecu);
	}

	@Override
	public boolean checkAfterSalesEnhancedRights(IEcu targetEcu)
			throws ControlFlowException, AsamAccessCheckCebasRightsException {
		// An ECU not configured for CEBAS yields false without a checker being created.
		if (isConfiguredAsCebasEcu(targetEcu)) {
			CebasEnhancedRightChecker checker = createChecker(targetEcu);
			try {
				return checkAfterSalesEnhancedRights(targetEcu, checker);
			} catch (AsamAccessException | UserNotLoggedInException | ZenzefiException e) {

				logger.error(e.getMessage(), e);
				final String message = "Check cebas rights failed";
				// Login, Zenzefi and ASAM failures are logged and then reported under one
				// exception type. A failure in createChecker happens outside this try and arrives
				// as an IllegalStateException instead.
				throw new AsamAccessCheckCebasRightsException(message, e);
			}

		}
		return false;

	}

	@Override
	public void runCebasMethodsIfRequiredFor(CebasIbUseCase cebasIbUseCase, IEcu targetEcu)
			throws ControlFlowException, SecOcIbException, CertificateReplacementException, PersonalizationException {
		if (context.shouldSuppressCebasFunctions()) {
			logger.debug("Execution of cebas functions will be suppressed, reason: development vehicle and authortester user.");
			// The error view is shown only for the INIT use case. Other use cases are skipped
			// silently.
			if (cebasIbUseCase == CebasIbUseCase.INIT && showSuppressErrorView) {
				showSuppressErrorView = false;
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_SUPPRESS_CEBAS).build();
				getCebasTool().showErrorView(ibError);
			}
			return;
		}
		// Exceptions from certificate replacement or SecOC propagate before any error handling
		// below is done.
		CebasExecutionResult cebasExeResult = runCebasMethodsIfRequiredResultFor(cebasIbUseCase, targetEcu);
		
		String diogenesName = targetEcu.getDiogenesName();
		// The handler gets the current list of IB-scope-enabled ECUs and the target's Diogenes
		// name. SecOC errors are handled before certificate replacement errors.
		CebasFunctionsErrorHandler cebasFunctionsErrorHandler = new CebasFunctionsErrorHandler(getCebasTool().getEcuManager().getAllIbScopeEnabledEcus(), diogenesName);
		cebasFunctionsErrorHandler.handleSecOcIbError(cebasExeResult);
		cebasFunctionsErrorHandler.handleCertReplacementError(cebasExeResult);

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
		// Compares by reference identity, so an equal but distinct ECU object gives false.
		if (getVsmEcu() == context.getEntryMasterEcu()) {
			return true;
		}
		return false;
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
	public IbError getUserLoginIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
		// The three error getters differ only in the CebasTaskKey that the task error manager uses
		// to build the IbError.
		return context.getIbError(CebasTaskKey.USERLOGINSTATE, ecu, e);
	}

	@Override
	public IbError getSecOcIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
		return context.getIbError(CebasTaskKey.SECOCIB, ecu, e);
	}

	@Override
	public IbError getCertReplIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
		return context.getIbError(CebasTaskKey.CERT_REPL, ecu, e);
	}

	@Override
	public void determineTargetBackendSKId(IEcu targetEcu, CebasIbUseCase useCase)
			throws ControlFlowException, IbBackendException, AsamAccessException, UserNotLoggedInException,
			ZenzefiException {
		if (context.shouldSuppressCebasFunctions()) {
			logger.debug("Execution of target backendskid determination will be suppressed, reason: development vehicle and authortester user.");
			return;
		}
	    // Each call builds a new task and a new CebasTaskManager over the tool's task error
	    // manager.
	    try {
	        final RetriableCebasTask<Void> task = new GetTargetBackendSKIdTask();
            new CebasTaskManager(getCebasTool().getCebasTaskErrorManager()).run(task, targetEcu, useCase);
        } catch (CebasTaskException e) {
            final Throwable cause = e.getCause();
            // A backend failure can still be accepted by handleAsccExceptionFromTargetBackend,
            // which falls back to the VSM's id. An ASAM failure is rethrown as it is, and any
            // other cause becomes an unchecked error.
            if (cause instanceof IbBackendException) {
            	final AquaLoggerInterface aquaLogger = getCebasTool().getAquaLogger();
                handleAsccExceptionFromTargetBackend(targetEcu, aquaLogger, (IbBackendException)cause);
            } else if (cause instanceof AsamAccessException)  {
                throw (AsamAccessException) cause;
            } else {
                throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
            }
        }
	}

	@Override
	public boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException {
		return getCebasTool().isConfiguredAsCebasEcu(ecu);
	}

	@Override
	public String getEcuTrustModel(IEcuBl ecu) throws ControlFlowException {
		return getCebasTool().getEcuTrustModel(ecu);
	}

	@Override
	public boolean hasETM() {
		return getCebasTool().hasETM();
	}

	private CebasEnhancedRightChecker createChecker(IEcu targetEcu) throws ControlFlowException {
			try {
				// The checker talks to the ECU through a ServiceAdapter built from its Diogenes
				// name and ASAM access. The exception is logged here because the
				// IllegalStateException thrown next carries only a message.
				return new CebasEnhancedRightChecker(
						new ServiceAdapter(targetEcu.getDiogenesName(), targetEcu.getAsamAccess()));
			} catch (AsamAccessException e) {
				logger.error("CebasEnhancedRightChecker could not be Created", e);
				throw new IllegalStateException("Application Error - Missing CebasEnhancedRightChecker");
			}
	}

	private CebasExecutionResult runCebasMethodsIfRequiredResultFor(CebasIbUseCase cebasIbUseCase,
			IEcu targetEcu) throws ControlFlowException, SecOcIbException, CertificateReplacementException,
			PersonalizationException {
		// The same ECU list is what the observer saves and restores, so only these ECUs get their
		// communication status put back.
		List<IEcu> ecusToBeObserved = getCebasTool().getEcuManager().getAllIbScopeEnabledEcus();
		EcuCommunicationObserver ecuCommunicationObserver = new EcuCommunicationObserver(ecusToBeObserved);
		try {
		    ecuCommunicationObserver.storeEcusCommStatus();
		    // Certificate replacement runs before SecOC. If either throws, no CebasExecutionResult
		    // is built.
		    CertificateReplacementRunResult runCertificateReplacementResult = runCertificateReplacementIfRequiredFor(cebasIbUseCase, targetEcu);
		    SecOcIbRunResult runSecOcIbIfRequiredFor = runSecOcIbIfRequiredFor(cebasIbUseCase, targetEcu);
		    return new CebasExecutionResult(runCertificateReplacementResult, runSecOcIbIfRequiredFor);
		} finally {
		    // Runs in finally so the saved communication status is restored even when a step
		    // throws.
		    ecuCommunicationObserver.restoreEcusCommStatus();
		}
	}

	private void handleAsccExceptionFromTargetBackend(IEcu targetEcu, AquaLoggerInterface aquaLogger, IbBackendException exc)
	        throws IbBackendException, ControlFlowException {
		// Builds an IbError from the backend exception to read its error code source and the
		// reaction of its workflow.
		IbError ibError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(exc)).build();
		boolean hasDefault = ErrorCodeDefChecker.hasDefaultErrorCodeSource(ibError.getErrorCodeDefinition());
		// A default error code source means the failure is tolerated. It is recorded in the Aqua
		// log as an abnormality under the ZKE request step.
		if (hasDefault) {
			aquaLogger.log(AquaDiagFunction.ASC,AquaProcessStep.ZKEREQUEST, targetEcu.getDiogenesName(), AquaItems.ABNORMALITIES, "ZkeFailureIgnored");
		}

		ApplicationReactionType reaction = ibError.getErrorWorkflowDefinition().getXmlWorkflowDefinition().getReaction();
		// The exception is rethrown only when there is no default source and the reaction is not
		// CONTINUE. For example, a default source with any reaction falls back, and no default
		// source with CONTINUE also falls back, but without the Aqua entry.
		if (!hasDefault && reaction != ApplicationReactionType.CONTINUE) {
			throw exc;
		}
		logger.info(ibError.toString());
		logger.info("Error code source hasDefault = " + hasDefault + ", workflow reaction = " + reaction + ". Vsm BkSKId will be used as target BkSKId.");

		// Falls back to the VSM's backend SK id as the target id.
		getCebasTool().getTargetBackendIdProvider().useTargetBackendSKIdOfVsm();
	}

	private boolean checkAfterSalesEnhancedRights(IEcuBl targetEcu,
			CebasEnhancedRightChecker cebasRightChecker)
					throws ControlFlowException, AsamAccessException, UserNotLoggedInException, ZenzefiException {
		// Task under key CHANGE_AUTH. It wraps an ASAM failure of the checker so that the cause
		// can be unwrapped below.
		RetriableCebasTask<Boolean> task = new RetriableCebasTask<Boolean>() {
			@Override
			public Boolean call() throws CebasTaskException, ControlFlowException {
				try {
					return cebasRightChecker.checkAfterSalesEnhancedRights();
				} catch (AsamAccessException e) {
					throw new CebasTaskException(e.getMessage(), e);
				}
			}

			@Override
			public CebasTaskKey getTaskId() {
				return CebasTaskKey.CHANGE_AUTH;
			}
		};
		try {
		    // No use case is passed to the task manager for this check.
		    return (boolean) new CebasTaskManager(getCebasTaskErrorManager()).run(task, targetEcu, null);
		} catch (CebasTaskException e) {
			final Throwable cause = e.getCause();
			// Only ASAM causes are expected here. Anything else is turned into an unchecked error.
			if (cause instanceof AsamAccessException)  {
			    throw (AsamAccessException) cause;
			} else {
			    throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
			}
		}
	}

	private SecOcIbRunResult runSecOcIbIfRequiredFor(CebasIbUseCase secOCIbUseCase, IEcu targetEcu) throws ControlFlowException, SecOcIbException, PersonalizationException {
		return context.runSecOcIbIfRequiredFor(secOCIbUseCase, targetEcu);
	}

	private CertificateReplacementRunResult runCertificateReplacementIfRequiredFor(CebasIbUseCase cebasUseCase,
			IEcu targetEcu) throws ControlFlowException, CertificateReplacementException, PersonalizationException {
		// The context method takes the ECU first and the use case second, the reverse of this
		// method's parameters.
		return context.runCertificateReplacementIfRequiredFor(targetEcu, cebasUseCase);
	}

	private CebasTool getCebasTool() {
		// The tool is not cached here. Every call reads it from the context.
		return context.getCebasTool();
	}
}
