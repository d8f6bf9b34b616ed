/*
 * Looks up the ECU base variant name of the active link and returns null instead of throwing when
 * it cannot. For Softing links it first checks that communication is started; for other links that
 * check is skipped. The name comes from the access key of the MCDDbLocation found by
 * AsamGetMcdDbLocationService. Failures are logged as warnings, or as debug messages when event
 * logging is off.
 */
package com.ixtatia.ib.asam.common.services;

import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class AsamGetEcuBaseVariantService {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamGetEcuBaseVariantService.class);

    private static final String NO_ECU_IDENTIFIED = "NO_ECU_IDENTIFIED";

    private final ICAsam3dLink activeAsam3dLink;
    private final ISubTacticExecutor subTacticExecuter;
    /**
     * Selects the warn level (true) or the debug level (false) for every message this service
     * logs.
     */
    private final boolean isEventLoggingEnabled;

    public AsamGetEcuBaseVariantService(ICAsam3dLink activeAsam3dLink,
            ISubTacticExecutor subTacticExecuter) {
        // Event logging defaults to on, so failures from this constructor's instances are logged
        // as warnings.
        this(activeAsam3dLink, subTacticExecuter, true);
    }

    public AsamGetEcuBaseVariantService(ICAsam3dLink activeAsam3dLink,
            ISubTacticExecutor subTacticExecuter, boolean enableEventLogging) {
        this.activeAsam3dLink = activeAsam3dLink;
        this.subTacticExecuter = subTacticExecuter;
        this.isEventLoggingEnabled = enableEventLogging;
    }

    public String execute() throws ControlFlowException {
        String retVal = null;
        try {
            AsamIsCommunicationStartedService asamIsCommunicationStarted =
                    new AsamIsCommunicationStartedService(activeAsam3dLink, subTacticExecuter);

            // if we are on Caesar - it's always true,
            // on Softing - check is still necessary
            boolean isCaesar = !AbstractAsamCore.isSofting(activeAsam3dLink);
            // Short-circuit: for non-Softing links the communication check never runs, so it can
            // neither throw nor open a sub-tactic context.
            boolean preConditionIsOk = isCaesar || asamIsCommunicationStarted.execute();

            if (preConditionIsOk) {
                MCDDbLocation mcdDbLocation = new AsamGetMcdDbLocationService(activeAsam3dLink).execute();
                // A null location leaves retVal null, and that is reported after the try block.
                if (mcdDbLocation != null) {
                    retVal = mcdDbLocation.getAccessKey().getEcuBaseVariant();
                }
            } else {
                log("failed precondition - required communication was not established");
            }
        } catch (MCDException | AsamAccessException e) {
            // MCD and access errors are logged and swallowed; ControlFlowException is not caught
            // and still propagates to the caller.
            log("Failed to retrieve ecuName / ecuBaseVariant", e);
        }

        // Reached after a failed precondition, a caught exception, or a null location or variant,
        // so a null return always comes with this log line.
        if (retVal == null) {
            log("Failed to retrieve ecuName / ecuBaseVariant val=null (" + NO_ECU_IDENTIFIED + ")");
        }

        return retVal;
    }

    private void log(String message) {
        if (isEventLoggingEnabled) {
            logger.warn(message);
        } else {
            logger.debug(message);
        }
    }

    private void log(String message, Exception e) {
        if (isEventLoggingEnabled) {
            logger.warn(message, e);
        } else {
            logger.debug(message, e);
        }
    }
}
