/*
 * Starts communication with the ECU on the active link when it is not already running, and logs
 * the state around that step. startCommunication checks first, then logs the interface and makes
 * the start attempt. After a successful start it logs the ECU base variant, the database location
 * and the final interface. Each attempt opens its own sub-tactic context and, if FuSoKoComm still
 * reports no communication, has the AsamStartCommContext run the start and its log-book entry.
 * When the attempts fail, all MCD interfaces are logged and the last CommunicationException is
 * wrapped in an AsamAccessException.
 */
package com.ixtatia.ib.asam.common.services;

import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContext;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Utility class to establish communication with ECU.
 */
public class AsamStartComm {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamStartComm.class);

    /**
     * Pause between failed start attempts; with the single attempt requested by
     * startCommunication, it is never waited.
     */
    private static final int DELAY_MS_2000 = 2000;

    private final ICAsam3dLink activeAsam3dLink;
    private final ISubTacticExecutor subTacticExecuter;
    private final AsamStartCommContext context;

    public AsamStartComm(ICAsam3dLink activeAsam3dLink,
            ISubTacticExecutor subTacticExecuter, AsamStartCommContext context) {
        this.activeAsam3dLink = activeAsam3dLink;
        this.subTacticExecuter = subTacticExecuter;
        this.context = context;
    }

    public void startCommunication() throws AsamAccessException, ControlFlowException {
        // Nothing is started or logged when communication is already up.
        if (!isCommunicationStarted()) {
            logBeforeStartComm();
            // Only one attempt is made, so a failure throws at once without any delay.
            tryStartComm(1, DELAY_MS_2000);
            // Reached only after a successful start, because tryStartComm throws when its single
            // attempt fails.
            logEcuName();
            logMcdDbLocation();
            logAfterStartCommSuccess();
        }
    }

    /**
     * Tries network-link to start Communication.
     *
     * @param numberOfTries   number of fall back trys
     * @param delayTimeMillis delay of fall back trys
     */
    private void tryStartComm(int numberOfTries, int delayTimeMillis) throws AsamAccessException,
            ControlFlowException {
        // Holds the latest failure so it can become the cause of the final exception.
        CommunicationException throwE = null;
        int indexTries = 0;
        // Because of the post-increment, indexTries inside the body is the 1-based number of the
        // current attempt.
        while (indexTries++ < numberOfTries) {
            try (ISubTacticContext subTacticContext = subTacticExecuter.openSubTacticContext()) {
                TacticContext tacticContext = subTacticContext.getTacticContext();
                TacticModel parentTacticModel = subTacticContext.getParentTacticModel();
                // Checked again inside each attempt, so a link that has come up in the meantime is
                // not started a second time.
                if (!FuSoKoComm.isCommStarted(activeAsam3dLink, tacticContext, parentTacticModel)) {
                    context.executeStartCommAndAdd2LogBook(activeAsam3dLink, tacticContext, parentTacticModel);
                }
                // An attempt that gets here without a CommunicationException ends the method
                // successfully, and no further attempts run.
                return;
            } catch (CommunicationException e) {
                throwE = e;

                logger.warn(
                        "  ECU Infos: StartCommunication" + " - Kommunikationaufbau Versuch " + indexTries
                                + " fehlgeschlagen" + e.getMessage());
                // No delay follows the last attempt; for example, with three tries the waits come
                // only after attempts one and two.
                if (indexTries < numberOfTries) {
                    ThreadUtil.doDelay(delayTimeMillis);
                }
            }
        }
        if (throwE != null) {
            logger.error("Failed  ECU Infos: StartCommunication"
                    + " - Kommunikationaufbau komplett fehlgeschlagen versuch " + indexTries
                    + throwE.getMessage());
            // Dumps the state of all MCD interfaces before throwing; an error during the dump is
            // only logged.
            logAllMcdInterfaces();
            String errorMessage = "Failed  ECU Infos: StartCommunication"
                    + " - Kommunikationaufbau komplett fehlgeschlagen nach " + indexTries + " Versuchen";

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError, throwE);
        }
    }

    /**
     * An MCDException while listing interfaces is logged as a warning and swallowed, so the start
     * failure stays the error that is reported.
     */
    private void logAllMcdInterfaces() throws AsamAccessException {
        try {
            MCDLogger.logAllMcdInterfaces(AbstractAsamCore.isSofting(activeAsam3dLink),
                    MCDUtil.getCurrentInterfaces(activeAsam3dLink));
        } catch (MCDException e) {
            logger.warn(e.getMessage(), e);
        }
    }

    /**
     * Also used by startCommunication as its first check; a CommunicationException becomes an
     * AsamAccessException with INTERNAL_ERROR.
     */
    public boolean isCommunicationStarted() throws AsamAccessException {
        try (ISubTacticContext subTacticContext = subTacticExecuter.openSubTacticContext()) {
            return FuSoKoComm.isCommStarted(activeAsam3dLink, subTacticContext.getTacticContext(),
                    subTacticContext.getParentTacticModel());
        } catch (CommunicationException e) {
            final String errorMessage = "isCommunicationStarted failed";
            logger.warn("FuSoKoComm.isCommStarted failed", e);

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError, e);
        }
    }

    private void logBeforeStartComm() throws ControlFlowException {
        String logText = "Try StartCommunication";
        // The interface state is added only when an interface is connected; otherwise the plain
        // message is logged.
        if (MCDUtil.isInterfaceConnected(activeAsam3dLink)) {
            FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface =
                    MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
            logText = logText.concat(" on mcdInterface=" + mcdInterface);
        }
        logger.info(logText);
    }

    private void logAfterStartCommSuccess() throws ControlFlowException {
        String logText = "Finished - Success - StartCommunication";
        if (MCDUtil.isInterfaceConnected(activeAsam3dLink)) {
            FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface =
                    MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
            logText = logText.concat(" on mcdInterface=" + mcdInterface);
        }
        logger.info(logText);
    }

    private void logEcuName() throws ControlFlowException {
        // The two-argument constructor enables event logging, so a failed lookup here logs a
        // warning and the name is logged as null.
        String ecuCurrentName = new AsamGetEcuBaseVariantService(activeAsam3dLink, subTacticExecuter).execute();
        logger.info("Current EcuName: " + ecuCurrentName);
    }

    private void logMcdDbLocation() {
        try {
            // Errors while reading the location are only logged, so they never fail a start that
            // has already succeeded.
            MCDDbLocation mcdDbLocation = MCDUtil.getMcdDbLocation(activeAsam3dLink);
            MCDLogger.logMcdDbLocation(mcdDbLocation);
        } catch (MCDException e) {
            logger.warn("could not log McdDbLocation", e);
        }
    }
}
