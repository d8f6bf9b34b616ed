/*
 * Starts communication over the given ASAM 3D link through the FuSoKo wrapper, retrying on
 * failure, and logs interface, ECU and database details around the start. startCommunication first
 * asks the wrapper whether communication is already up and does nothing more in that case.
 * Otherwise tryStartComm makes up to three attempts with a two-second pause between failed ones,
 * and the ECU base variant name and MCD database location are logged only after a start that did
 * not throw. All collaborators are held in fields set by the constructors, either injected or
 * created as default implementations bound to the same link and model.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.common.services.AsamGetEcuBaseVariantService;
import com.ixtatia.flashtactic.asam.common.services.IAsamGetEcuBaseVariantService;
import com.ixtatia.flashtactic.asam.mcd.IMCDLoggerWrapper;
import com.ixtatia.flashtactic.asam.mcd.IMCDUtilWrapper;
import com.ixtatia.flashtactic.asam.mcd.MCDLoggerWrapperImpl;
import com.ixtatia.flashtactic.asam.mcd.MCDUtilWrapperImpl;
import com.ixtatia.flashtactic.common.util.thread.DelayCurrentThread;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * start communication and do associated housekeeping in one place.
 */
public class AsamStartComm {
    private static final Logger logger = LogManager.getLogger(AsamStartComm.class);
    /**
     * Pause in milliseconds after a failed attempt; it is skipped after the last one, so three
     * failures cost two pauses, about four seconds.
     */
    private static final int DELAY_MS_2000 = 2000;
    private static final int MAX_TRIES = 3; // maximum start COMM retries

    private ICAsam3dLink activeAsam3dLink;
    /**
     * Supplies the tactic context and model that go with the link into every wrapper call that
     * checks or starts communication.
     */
    private WorkingDataModel tacticContextAndModel;
    private IFusokoCommWrapper iFusokoCommWrapper;
    private IMCDUtilWrapper     iMCDUtilWrapper;
    private IMCDLoggerWrapper   iMCDLoggerWrapper;
    private IAsamGetEcuBaseVariantService iAsamGetEcuBaseVariantService;

    /**
     * Takes every collaborator from the caller, so each wrapper can be replaced; no argument is
     * checked for null.
     */
    public AsamStartComm(ICAsam3dLink  activeAsam3dLink, WorkingDataModel tacticContextAndModel,
                         IFusokoCommWrapper fusokoCommWrapperImpl,
                         IMCDUtilWrapper mCDUtilWrapper, IMCDLoggerWrapper mCDLoggerWrapper,
                         IAsamGetEcuBaseVariantService asamGetEcuBaseVariantService) {
        this.activeAsam3dLink = activeAsam3dLink;
        this.tacticContextAndModel = tacticContextAndModel;
        this.iFusokoCommWrapper = fusokoCommWrapperImpl;
        this.iMCDUtilWrapper = mCDUtilWrapper;
        this.iMCDLoggerWrapper = mCDLoggerWrapper;
        this.iAsamGetEcuBaseVariantService = asamGetEcuBaseVariantService;
    }

    /**
     * initialize without dependencies
     * @param activeAsam3dLink
     * @param tacticContextAndModel
     */
    public AsamStartComm(ICAsam3dLink  activeAsam3dLink, WorkingDataModel tacticContextAndModel ) {
        this.activeAsam3dLink = activeAsam3dLink;
        this.tacticContextAndModel = tacticContextAndModel;
        // Default implementations; the ECU variant service is bound to the same link and model so
        // that logEcuName reads the ECU this instance starts.
        this.iFusokoCommWrapper = new FusokoCommWrapperImpl();
        this.iMCDUtilWrapper = new MCDUtilWrapperImpl();
        this.iMCDLoggerWrapper = new MCDLoggerWrapperImpl();
        this.iAsamGetEcuBaseVariantService = new AsamGetEcuBaseVariantService(activeAsam3dLink, tacticContextAndModel);
    }

    /**
     * startCommunication with retries, only if communication is not already started.
     */
    public void startCommunication() throws AsamAccessException {
        // If the started check itself fails, isCommunicationStarted throws AsamAccessException and
        // none of the logging below runs.
        if (!isCommunicationStarted()) {
            logBeforeStartComm();
			tryStartComm(MAX_TRIES, DELAY_MS_2000);
			// Reached only when tryStartComm returned without throwing, so the ECU name and
			// database location are read after a start that went through.
			logEcuName();
	        logMcdDbLocation();
            logAfterStartCommSuccess();
        }
        else {
            logger.debug("StartComm is not necessary");
        }
    }


    /**
     * Each attempt rechecks isCommStarted and calls startCommEx only when it reports false,
     * returning at the first attempt that raises none of the three caught exceptions. Those
     * exceptions are logged, followed by a delay unless it was the last attempt, and the latest
     * one is kept; once the tries are used up it becomes the cause of the thrown
     * AsamAccessException. Other exceptions leave the loop at once. With numberOfTries 0 the loop
     * never runs and the method returns without error.
     */
    private void tryStartComm(int numberOfTries, int delayTimeAfterFailure) throws AsamAccessException {
        Exception throwE=null;
        int indexTries=0;
	    // Post-increment: the body sees indexTries as 1, 2 and 3 for the three attempts.
	    while (indexTries++ < numberOfTries) {
	        try {
                // Checked on every attempt, so when a link reports started on a later attempt it
                // is not started again and counts as success.
                if (!iFusokoCommWrapper.isCommStarted(activeAsam3dLink, tacticContextAndModel.getTacticContext(),tacticContextAndModel.getTacticModel())) {
                    executeStartCommAndAdd2LogBook(activeAsam3dLink, tacticContextAndModel.getTacticContext(),tacticContextAndModel.getTacticModel());
                }
                return;   // breaks loop on success.
            } catch (CommunicationException | AsamAccessException | ControlFlowException e) {
                this.logger.warn(
                        new StringBuilder("  ECU Infos: StartCommunication - Kommunikationaufbau Versuch ")
                                .append(indexTries)
                                .append(" fehlgeschlagen")
                                .append(e.getMessage()).toString());
				// No delay after the final attempt, since only the error follows it.
				if (indexTries < numberOfTries) {
                    try {
                        DelayCurrentThread.doDelay(delayTimeAfterFailure);
                    } catch (InterruptedException e1) {
                        // An interrupt only shortens the pause; the next attempt still runs.
                        logger.warn(new StringBuilder(" Delay was interrupted and ignoring this exception  ").append(e1).toString());
                    }
                }
				throwE = e;
			}
		}
        if (throwE != null) {
         // the final loop check has incremented indexTries once more than the number of attempts
         logger.error(new StringBuilder("Failed  ECU Infos: StartCommunication - Kommunikationaufbau komplett fehlgeschlagen versuch ")
                         .append(indexTries - 1)
                         .append(throwE.getMessage()).toString());
         // Before throwing, the current MCD interfaces are logged for diagnosis; an MCDException
         // there is only logged as a warning.
         logAllMcdInterfaces();
         String errorMessage = new StringBuilder("Failed  ECU Infos: StartCommunication - Kommunikationaufbau komplett fehlgeschlagen nach ")
                .append(indexTries - 1) +
                 " Versuchen";
         throw new AsamAccessException(errorMessage, throwE);
        }
    }

    /**
     * call startComm on the FuSoKo communication wrapper
     *
     * @param asamLink
     * @param context
     * @param model
     */
    private void executeStartCommAndAdd2LogBook(ICAsam3dLink asamLink, TacticContext context, TacticModel model ) throws CommunicationException, ControlFlowException, AsamAccessException {
        // Any of the three exceptions from the wrapper goes back to the catch in tryStartComm and
        // counts as a failed attempt.
        iFusokoCommWrapper.startCommEx(asamLink, context, model);
    }

    /**
     * log detailed Information about McdInterfaces for information
     */
    private void logAllMcdInterfaces() throws AsamAccessException {
        try {
            iMCDLoggerWrapper.logAllMcdInterfaces(AbstractAsamCore.isSofting(activeAsam3dLink), iMCDUtilWrapper.getCurrentInterfaces(activeAsam3dLink));
        } catch (MCDException e) {
            logger.warn(e.getMessage(), e);
        }
    }


    /**
     * returns true if communication has been started. Use this to determine whether to prevent a new call to
     * startCommunication()
     */
    public boolean isCommunicationStarted() throws  AsamAccessException {
        try {
            return iFusokoCommWrapper.isCommStarted(activeAsam3dLink, tacticContextAndModel.getTacticContext(), tacticContextAndModel.getTacticModel() );
        } catch (CommunicationException | ControlFlowException  e ) {
            logger.warn("FuSoKoComm.isCommStarted failed", e);
            // Both checked wrapper exceptions are wrapped as AsamAccessException, the only checked
            // type that callers of this method have to handle.
            throw new AsamAccessException("isCommunicationStarted failed", e);
        }
    }



    //
    // logging
    //
    private void logBeforeStartComm() {
        String logText = "Try StartCommunication";
        // The interface state is queried and appended only when an interface is connected;
        // otherwise the plain text is logged.
        if ( iMCDUtilWrapper.isInterfaceConnected(activeAsam3dLink)) {
            FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface = iMCDUtilWrapper.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
            logText = logText.concat(new StringBuilder(" on mcdInterface=").append(mcdInterface).toString());
        }
        logger.info(logText);
    }

    private void logAfterStartCommSuccess() {
        String logText = "Finished - Success - StartCommunication";
        if ( iMCDUtilWrapper.isInterfaceConnected(activeAsam3dLink)) {
            FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface = iMCDUtilWrapper.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
            logText = logText.concat(new StringBuilder(" on mcdInterface=").append(mcdInterface).toString());
        }
        logger.info(logText);
    }

	/**
     * logs the base variant name of the connected ECU
     */
    private void logEcuName() {
        // Calls the variant service directly; whatever it returns, null included, is appended as
        // text.
        String ecuCurrentName = iAsamGetEcuBaseVariantService.execute();
        logger.info(new StringBuilder("Current EcuName: ").append(ecuCurrentName).toString());
    }

    private void logMcdDbLocation() {
        try {
            // A failure to read the location is logged as a warning and does not stop a start that
            // has already succeeded.
            iMCDLoggerWrapper.logMcdDbLocation(iMCDUtilWrapper.getMcdDbLocation(activeAsam3dLink));
        } catch (MCDException e) {
            logger.warn("could not log McdDbLocation",  e);
        }
    }
}
