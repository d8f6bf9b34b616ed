/*
 * Gives the ping execution task the session-bound operations it needs. It checks that the session,
 * its view manager, IbManager and ping manager exist, starts the initial vehicle ping, checks
 * whether that ping reported an error, and shows a retry-capable error view. checkPreconditions
 * should run first, because the other methods walk the same ibSession → IbManager → ping manager
 * chain without their own null checks. Every ping call uses INIT_VEHICLE_PING, so the start and
 * the later error check refer to the same ping purpose.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;

/**
 * Context for execution of {@link PingExecutionTask}.
 *
 */
class PingExecutionTaskContext {

    private static final IBProtocol logger = IBProtocol
	    .getLogger(PingExecutionTaskContext.class);

    private final IbSession ibSession;

    /**
     * The session may be null here; it is only checked later, in checkPreconditions.
     */
    PingExecutionTaskContext(IbSession ibSession) {
	this.ibSession = ibSession;
    }

    void checkPreconditions() {
	Objects.requireNonNull(ibSession, "ibSession  must not be null");
	Objects.requireNonNull(ibSession.getViewManager(),
		"viewManager must not be null");
	IbManager ibManager = ibSession.getIbManager();
	Objects.requireNonNull(ibManager, "IbManager may not be null.");

	IPingManager pingManager = ibManager.getPingManager();
	Objects.requireNonNull(pingManager, "PingManager may not be null.");
    }

    /**
     * A PingException is logged as a warning and swallowed, so a failed start does not abort the
     * caller; the outcome is read afterwards through foundInitialPingEcus. ControlFlowException is
     * not caught and propagates.
     */
    void startInitialPing() throws ControlFlowException {
	try {
	    ibSession.getIbManager().getPingManager()
		    .startPingFor(PingExecutionPurpose.INIT_VEHICLE_PING);
	} catch (PingException e) {
	    logger.warn(e.getMessage(), e);
	}
    }

    /**
     * True when the ping manager reports no execution error for INIT_VEHICLE_PING; this is the
     * negation of checkPingExecutionErrorFor.
     */
    boolean foundInitialPingEcus() {
	return !ibSession.getIbManager().getPingManager()
		.checkPingExecutionErrorFor(PingExecutionPurpose.INIT_VEHICLE_PING);
    }

    /**
     * Builds an IbError from the given definition, wraps it in a UI context bound to the session's
     * view manager, gets a presenter from the GUI business layer service, and blocks until it
     * returns. The true argument enables retry, and the WorkflowBehavior the presenter reports is
     * passed back unchanged.
     */
    WorkflowBehavior showRetryViewAndWait(IIbErrorDefinition errorCode)
	    throws ControlFlowException {
	
	IbError ibError = IbErrorBuilder.withDefinition(errorCode).build();
	ErrorViewUiContext uiContext = ErrorViewUiContextBuilder
		.create(ibSession.getViewManager(), ibError).build();
	IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE
		.getService(GlobalBusinessLayerService.class).getGuiBlService()
		.createErrorPresenter(uiContext);
	return errorPresenter.showErrorAndWait(true);

    }
}
