/*
 * Mutes CAN communication and switches off diagnostic trouble code (DTC) handling before an ECU is
 * flashed, and reverses both afterwards, recording each step in a workflow logbook and in one
 * shared CanStatus object. createFlashCanDtcProvider copies the flags and collaborators out of
 * CanMuteData into a FlashCanDtcProviderData, whose values the private constructor caches in final
 * fields. The two public entry points each open a top-level logbook entry, run a chain of private
 * steps, and finalize that entry, or mark it aborted and rethrow when a ControlFlowException
 * escapes. Most steps call one adapter operation, write the outcome into CanStatus and close their
 * own logbook entry, turning DataAccessException and AsamAccessException into status values so the
 * following steps still run. The useControlFailSafeV2 flag swaps the separate UDS, KWP and
 * fail-safe steps for a pre- or post-flash sequence job whose MCD response Status is only logged.
 */
package com.ixtatia.ib.flash.util.can;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.ixtatia.ib.flash.util.can.context.FlashCanDtcProviderContext;
import com.ixtatia.ib.flash.util.can.context.FlashCanDtcProviderContextBuilder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Flash can dtc provider
 */
final class FlashCanDtcProvider {

    /** Logger. */
    private static final IBProtocol logger = IBProtocol.getLogger(FlashCanDtcProvider.class);

    /** Title for logging. */
    private final String title = getClass().getSimpleName();

    /** Append {before Flashing}. */
    private static final String beforeFlashingText = " {before Flashing}";

    /** Append {after Flashing}. */
    private static final String afterFlashingText = " {after Flashing}";

    /** Not available UDS - related item comment to messages. */
    private static final String noUdsAvailable = "false ==> No UDS available";

    /** Not available KWP - related item comment to messages. */
    private static final String noKwpAvailable = "false ==> No KWP available";

    /**
     * Infix placed between the class title and a function id to name logbook entries; for example
     * the title plus this plus "CanDeactivateKwp" gives
     * "FlashCanDtcProvider.doMuteCan.CanDeactivateKwp". The KWP mute and unmute steps, the UDS
     * mute step and the fail-safe deactivation step all use it.
     */
    private static final String DO_MUTE_CAN = ".doMuteCan.";
    /**
     * Infix for the logbook entries of the pre- and post-flash sequence jobs, followed by the
     * function id "PreFlash" or "PostFlash".
     */
    private static final String PRE_POST_FLASHSEQUENCE = ".prePostFlashSequence.";
    /**
     * Name of the response parameter that logResponse looks up in the job response to read the
     * sequence result.
     */
    private static final String PRE_POST_FLASHSEQUENCE_STATUS = "Status";
    /**
     * Status strings recognised by logStatus: the success value is logged at info level, the two
     * below at error level, and any other string at error level with an UNKNOWN prefix. They are
     * compile-time constants so they can serve as switch case labels.
     */
    private static final String PRE_POST_FLASHSEQUENCE_STATUS_SUCCESS = "success";
    private static final String PRE_POST_FLASHSEQUENCE_STATUS_NO_RESPONSE_ANY_ECU = "no response from any ecu";
    private static final String PRE_POST_FLASHSEQUENCE_STATUS_NOT_ALL_ECUS_COMPLY = "not all ecus comply";

    /**
     * Source of the settings copied in the constructor; the CanStatus and the ping adapter are
     * still fetched from it at call time, so both public methods work on whatever CanStatus it
     * holds at that moment.
     */
    private final FlashCanDtcProviderData flashCanDtcProviderData;

    /**
     * When false, neither DTC disabling before flashing nor DTC enabling after it is attempted;
     * the log then only records the flag value.
     */
    private final boolean useDTCHandling;

    /**
     * Gates muteCan before flashing and unmuteCan after it; together with useDTCHandling it also
     * decides whether the ping adapter is notified after flashing.
     */
    private final boolean useMuteCanBusHandling;

    /**
     * Selects the flash sequence job path in muteCan and unmuteCan and, before flashing, skips the
     * separate DTC disable step, because on that path the pre-flash job sets the DTC status.
     */
    private final boolean useControlFailSafeV2;

    /**
     * Creates and finalizes the logbook entries; each step creates its own entry through
     * createAndAdd2RootAsNewRoot besides the top-level entry opened by the public method.
     */
    private final LogBookProvider logBookProvider;

    // ADAPTER
    private final CanDtcFailSaveAdapter canDtcFailSaveAdapter;

    /**
     * Module switches: shallRunFailSaveModule gates the fail-safe reaction steps,
     * shallRunDtcModule gates the DTC steps, and the flash sequence jobs run only when both return
     * true.
     */
    private final CanRunningOrder canOrder;

    /**
     * Used only to attach performance function infos to the two top-level logbook entries.
     */
    private final FlashCanDtcProviderContext context;

    /**
     * Reached only through createFlashCanDtcProvider. The boolean flags are copied as values, so
     * changing them on the data object later has no effect on this instance, while the adapter,
     * logbook provider and running order are held by reference.
     */
    private FlashCanDtcProvider(FlashCanDtcProviderData flashCanDtcProviderData, FlashCanDtcProviderContext context) {
        super();
        this.flashCanDtcProviderData = flashCanDtcProviderData;
        this.context = context;
        this.canDtcFailSaveAdapter = flashCanDtcProviderData.getCanDtcFailSaveAdapter();
        this.useDTCHandling = flashCanDtcProviderData.useDTCHandling();
        this.useMuteCanBusHandling = flashCanDtcProviderData.useMuteCanBusHandling();
        this.useControlFailSafeV2 = flashCanDtcProviderData.isUseControlFailSafeV2();
        this.logBookProvider = flashCanDtcProviderData.getLogBookProvider();
        this.canOrder = flashCanDtcProviderData.getCanOrder();
    }

    /**
     * Check and enable can dtc handling after flashing
     * 
     * 
     * @return can handling status
     * @throws ControlFlowException
     *             the feedback
     */
    public CanStatus checkAndEnableCanDtcHandlingAfterFlashing() throws ControlFlowException {
        // The same CanStatus instance is updated by the steps below and returned, so the caller
        // reads the per-step results from it.
        CanStatus canStatus = flashCanDtcProviderData.getCanStatus();
        // Unmuting is needed when isDefaultAnythingMuted reports true or the alternative bus
        // status is exactly MUTED; if neither holds, no logbook entry is created and nothing is
        // changed.
        boolean isDefaultAnythingMuted = canStatus.isDefaultAnythingMuted();
        boolean isMutedAlternative = canStatus.getCanBusStatusMutedAlternative() == CanBusStatus.MUTED;

        if (isDefaultAnythingMuted || isMutedAlternative) {
            // add log book entry
            Entry logBookEntry = createCanActivateLogBookEntry();

            // Step failures are caught inside the private methods and do not reach here, so the
            // entry is finalized as successful even when some statuses record failures; only a
            // ControlFlowException lands in the catch, which closes the entry as aborted before
            // rethrowing so it is not left open.
            try {
                doEnableCanDtcHandlingAfterFlashing(canStatus);
                // finalize log book entry:
                logBookProvider.finalizeEntry(logBookEntry, true);
            } catch (ControlFlowException e) {
                IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
                logBookProvider.finalizeEntryAborted(logBookEntry, abortCause);
                // re-throw
                throw e;
            }
        } else {
            logger.info(title, "Unmute Can/DTC Handling is not necessary");
        }

        return canStatus;
    }

    /**
     * Check and disable can dtc handling before flashing
     * 
     * 
     * @return can handling status
     * @throws ControlFlowException
     *             the feedback
     */
    public CanStatus disableCanDtcHandlingBeforeFlashing() throws ControlFlowException {
        // Unlike the enable path there is no precondition check: the disable chain runs on every
        // call, whatever the current status.
        CanStatus canStatus = flashCanDtcProviderData.getCanStatus();

        // add log book entry
        Entry logBookEntry = createCanDeactivateLogBookEntry();

        // Same pattern as after flashing: the entry is closed as successful unless a
        // ControlFlowException escapes, in which case it is closed as aborted and the exception is
        // rethrown.
        try {
            doDisableCanDtcHandlingBeforeFlashing(canStatus);
            // finalize log book entry:
            logBookProvider.finalizeEntry(logBookEntry, true);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(logBookEntry, abortCause);
            // re-throw
            throw e;
        }

        return canStatus;
    }

    /**
     * Runs the after-flash chain in this order: unmute the bus if enabled, clear the bus-off flag,
     * enable DTC if enabled, then notify the ping adapter. The returned status is the argument
     * itself, and the public caller does not use the return value.
     */
    private CanStatus doEnableCanDtcHandlingAfterFlashing(CanStatus canStatus) throws ControlFlowException {
        // ... after flashing not needed (anymore) then skip activation standard
        // can uds ...
        boolean authorUnmuteCanBus = this.useMuteCanBusHandling;
        // Both flags are logged before any step runs, so the log shows the configured choice even
        // when a later step aborts.
        String authorMessageDtc =
                new StringBuilder().append("use enable DTC=").append(useDTCHandling).append(afterFlashingText)
                        .toString();
        String authorMessageCan =
                new StringBuilder().append("use unmute CanBus=").append(authorUnmuteCanBus).append(afterFlashingText)
                        .toString();

        logger.info(title, authorMessageDtc);
        logger.info(title, authorMessageCan);

        // Unmuting comes before the bus-off flag is cleared and before DTC enabling; unmuteCan
        // also waits the adapter's settle pause before returning.
        if (authorUnmuteCanBus) {
            logger.logSeparationLong();
            logger.info(title, "TRY UNMUTE CAN_BUS (NMT)");
            logger.logSeparationLong();
            unmuteCan(canStatus);
        }

        String message = "Flash-Process: Setting CAN bus on.";
        logger.logSeparationLong();
        logger.info(title, message);

        try {
            // A DataAccessException from setBusOff is only logged as a warning; the ignition
            // bus-off status setter after it is then skipped because it sits in the same try
            // block.
            canDtcFailSaveAdapter.setBusOff(false);
            canStatus.setIgnitionBusOffStatus(true);
        } catch (DataAccessException e) {
            // if Dml cannot be changed - it isn't a serious technical issue
            logger.warn(title, "Cannot set India variable 'busOFF' to false.", e);
        }

        // there shall be only one vector of coherent steps to enable and
        // disable everything (adjustable in ParameterData or spec!)

        if (useDTCHandling) {
            // Even with the flag set, defaultEnableDtc still checks shallRunDtcModule before
            // calling the adapter.
            defaultEnableDtc(canStatus);
        }

        if (useDTCHandling || authorUnmuteCanBus) {
            // The ping adapter is notified whenever either handling flag is set, regardless of
            // whether the individual unmute or enable steps recorded failures.
            setPingPendingStatus();
        }

        return canStatus;
    }

    /**
     * Runs the before-flash chain in the reverse order of the enable path: disable DTC, set the
     * bus-off flag, then mute the bus, each step gated by its own flag.
     */
    private void doDisableCanDtcHandlingBeforeFlashing(CanStatus canStatus) throws ControlFlowException {
        // ... before flashing not needed (anymore) then skip deactivation
        // standard can uds ...
        String messageDisableDtc =
                new StringBuilder().append("use disable DTC=").append(useDTCHandling).append(beforeFlashingText)
                        .toString();

        logger.info(title, messageDisableDtc);

        String messageMuteCanBus =
                new StringBuilder().append("use mute CanBus=").append(useMuteCanBusHandling).append(beforeFlashingText)
                        .toString();

        logger.info(title, messageMuteCanBus);

        if (useDTCHandling) {
            // With V2, DTC is not disabled here; the pre-flash sequence job in
            // specialMuteCanAndPreFlashSequence sets the DTC status instead, and that job is
            // reached only when useMuteCanBusHandling is also true.
            if (useControlFailSafeV2) {
                // In Case of UseControlFailSafeV2 in specialMuteCanAndPreFlashSequence the PreFlashsequence Job deactivates ControlFailSafe + DTC
            } else {
                logger.logSeparationLong();
                logger.info(title, "TRY DISABLE DTC");
                logger.logSeparationLong();
                defaultDisableDtc(canStatus);
            }
        } else {
            logger.logSeparationLong();
            logger.warn(title, "DISABLE DTC NOT USED");
            logger.logSeparationLong();
        }
        String message = "Flash-Process: Setting CAN bus off.";
        logger.logSeparationLong();
        logger.info(title, message);
        try {
            // Bus-off is set after DTC disabling and before muting, mirroring the enable path
            // where it is cleared after unmuting.
            canDtcFailSaveAdapter.setBusOff(true);
            canStatus.setIgnitionBusOffStatus(true);
        } catch (DataAccessException e) {
            // if Dml cannot be changed - it isn't a serious technical issue
            logger.warn("Cannot set India variable 'busOFF' to true.", e);
        }

        if (useMuteCanBusHandling) {
            logger.logSeparationLong();
            logger.info(title, "TRY MUTE CAN_BUS (NMT)");
            logger.logSeparationLong();
            // Muting is the last step before flashing; with V2 it runs the pre-flash job,
            // otherwise the UDS and KWP mute steps.
            muteCan(canStatus);
        } else {
            logger.logSeparationLong();
            logger.warn(title, "MUTE CAN_BUS (NMT) NOT USED");
        }

        logger.logSeparationLong();
    }

    /**
     * Chooses between the single pre-flash sequence job and the default steps. In the default path
     * the UDS steps run before KWP because fail-safe reactions must be off before the UDS bus is
     * muted, while muting KWP does not affect them.
     */
    private void muteCan(CanStatus canStatus) throws ControlFlowException {

        if (useControlFailSafeV2) {
            specialMuteCanAndPreFlashSequence(canStatus);
        } else {
            // first uds can bus mute , then kwp mute

            // disable ControlFailSafe Reactions [UDS]
            // Prohibition:/"Forbids" CAN bus deactivation is (may be) harmful -
            // actually UDS-related trickSaver fail reactions ...
            // such fail reactions shall be deactivated before muting uds can
            // bus!
            defaultDeactivateControlFailSafeReactionsAndMuteCanUds(canStatus);

            // disabling KWP communication is unproblematic - not relevant for
            // ControlFailSafe fail reactions!
            defaultMuteCanKwp(canStatus);
        }
    }

    /**
     * Mirror of muteCan: the V2 path runs the post-flash job, the default path unmutes UDS,
     * re-activating fail-safe reactions, and then KWP. Both paths end with the settle pause below.
     */
    private void unmuteCan(CanStatus canStatus) throws ControlFlowException {
        
        if (useControlFailSafeV2) {
            specialUnmuteCanAndPostFlashSequence(canStatus);
        } else {
            // first uds, then kwp
            defaultUnmuteCanUdsAndActivateFailSafeReations(canStatus);
            defaultUmuteCanKwp(canStatus);
        }
        
        // give time to settle before continue..
        long delayMillis = canDtcFailSaveAdapter.getPauseMillisAfterUnmuteCan();
        // The pause length comes from the adapter. A false result from doDelay, meaning the wait
        // was interrupted, is only logged as an error and does not stop the after-flash chain.
        boolean ok = canDtcFailSaveAdapter.doDelay(delayMillis);
        if (!ok) {
            String messageText = "Flash-Process: Delay interupted: " + delayMillis;
            logger.error(title, messageText);
        }

    }

    /**
     * Pre-flash path for V2. With both fail-safe and DTC modules enabled, one job call mutes the
     * bus and deactivates DTC and fail-safe reactions, and the three flash-sequence statuses are
     * set from the outcome. Otherwise only the UDS mute step runs, with no KWP muting and no
     * fail-safe step, using messageText as its log prefix.
     */
    private void specialMuteCanAndPreFlashSequence(CanStatus canStatus) throws ControlFlowException {
        String messageText = "Flash-Process: doPreFlashSequenceAndMuteCan ";
        
        // Both switches must be true; if either module is off for this mode, the job is skipped
        // entirely in favour of muting UDS alone.
        if (canOrder.shallRunFailSaveModule() && canOrder.shallRunDtcModule()) {
            String functionId = "PreFlash";
            // Add entry for WorkflowLogBook
            Entry preFlashSequenceLogBookEntry = 
                    logBookProvider.createAndAdd2RootAsNewRoot(title + PRE_POST_FLASHSEQUENCE + functionId);
            logBookProvider.addFunctionInfos(preFlashSequenceLogBookEntry, functionId);
            String longDesc = "try to execute pre flash sequence";
            logBookProvider.addDescription(preFlashSequenceLogBookEntry, functionId, longDesc);
            
            try {
                // The statuses below depend only on whether this call throws; the Status value in
                // the response is logged by logResponses but not evaluated, so any returned
                // response leads to MUTED and INACTIVE.
                MCDResponses responses = canDtcFailSaveAdapter.preFlashSequence();
                logResponses(responses);
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.MUTED);
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.DTC_INACTIVE);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVE);
                
                String message = addOkText(messageText);
                logger.info(title, message);
                // finalize log book entry:
                logBookProvider.finalizeEntry(preFlashSequenceLogBookEntry, true);
                
            } catch (DataAccessException e) {
                // this is unexpected state
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
                // A DataAccessException means the adapter interface is not reachable: all three
                // flash-sequence statuses become INTERFACE_IS_NOT_AVAILABLE and the entry is
                // closed with the exception while the chain continues.
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.INTERFACE_IS_NOT_AVAILABLE);
                
                logger.warn(title, messageText + noUdsAvailable, e);
                String message = addFailedText(messageText);
                logBookProvider.finalizeEntryException(preFlashSequenceLogBookEntry, e, message);
                logger.warn(title, message, e);
                // at this point normally all (!?) may be ok ...
            } catch (AsamAccessException e) {
                // An AsamAccessException means the job itself failed: the statuses become
                // MUTED_FAILED, DTC_INACTIVATION_FAILED and FailSafeReaction_INACTIVATION_FAILED,
                // the failure is logged at error level, and nothing is rethrown.
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.MUTED_FAILED);
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.DTC_INACTIVATION_FAILED);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVATION_FAILED);
                
                String message = addFailedText(messageText);
                logBookProvider.finalizeEntryException(preFlashSequenceLogBookEntry, e, message);
                logger.error(title, message, e);
            }
        } else {
            logger.info(title, "suppressed execute preFlashSequence (Job)");
            logger.info(title, "because execute Dtc (OFF) And FailSafeModule (Off) "
                    + "modules shall supressed/deactivated for this mode");
            logger.info(title, "alternatively execute exclusively defaultMuteStandardCanUds");
            
            // Fallback when a module is off: only UDS is muted, recorded in the UDS bus status
            // rather than in the flash-sequence statuses.
            defaultMuteStandardCanUds(canStatus, messageText);
            
        }
        
    }

    /**
     * Post-flash path for V2. The UDS bus is unmuted first in every case, then the post-flash job
     * runs only when both fail-safe and DTC modules are enabled; KWP is not unmuted on this path.
     */
    private void specialUnmuteCanAndPostFlashSequence(CanStatus canStatus) throws ControlFlowException {
        String messageText = "Flash-Process: doUnmuteCanAndPostFlashSequence ";
        // ... always ...
        defaultUnmuteCanUds(canStatus, messageText);
        
        // Same module condition as the pre-flash job, so with an unchanged CanRunningOrder a job
        // that muted before flashing is matched by one that unmutes after it.
        if (canOrder.shallRunFailSaveModule() && canOrder.shallRunDtcModule()) {
            String functionId = "PostFlash";
            // Add entry for WorkflowLogBook
            Entry postFlashSequenceLogBookEntry = 
                    logBookProvider.createAndAdd2RootAsNewRoot(title + PRE_POST_FLASHSEQUENCE + functionId);
            logBookProvider.addFunctionInfos(postFlashSequenceLogBookEntry, functionId);
            String longDesc = "try to execute post flash sequence";
            logBookProvider.addDescription(postFlashSequenceLogBookEntry, functionId, longDesc);
            
            try {
                // As before flashing, the statuses are set to UNMUTED and ACTIVE whenever this
                // call returns without an exception; the response Status is only logged.
                MCDResponses responses = canDtcFailSaveAdapter.postFlashSequence();
                logResponses(responses);
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.UNMUTED);
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.DTC_ACTIVE);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVE);
                
                String message = addOkText(messageText);
                logger.info(title, message);
                // finalize log book entry:
                logBookProvider.finalizeEntry(postFlashSequenceLogBookEntry, true);
                
            } catch (DataAccessException e) {
                // this is unexpected state
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.INTERFACE_IS_NOT_AVAILABLE);
                
                logger.warn(title, messageText + noUdsAvailable, e);
                String message = addFailedText(messageText);
                logBookProvider.finalizeEntryException(postFlashSequenceLogBookEntry, e, message);
                logger.warn(title, message, e);
                
            } catch (AsamAccessException e) {
                // On a job failure the three statuses take the UNMUTED_FAILED and
                // *_ACTIVATION_FAILED values and the error is logged without being rethrown.
                canStatus.setCanBusStatusFlashSequenceJob(CanBusStatus.UNMUTED_FAILED);
                canStatus.setDtcStatusUdsStatusFlashSequenceJob(CanDtcStatus.DTC_ACTIVATION_FAILED);
                canStatus.setCanControlFailSafeReactionsStatusFlashSequenceJob(ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVATION_FAILED);
                
                String message = addFailedText(messageText);
                logBookProvider.finalizeEntryException(postFlashSequenceLogBookEntry, e, message);
                logger.error(title, message, e);
            }
        } else {
            // When a module is off, the UDS unmute done above is the only action; these lines only
            // log that the job was skipped.
            logger.info(title, "execute postFlashSequence Job was deactivated");
            logger.info(title, "because FailSafeModule (ON) and Dtc (ON) modules deactivated for this mode");
            logger.info(title, "executed exclusively defaultMuteStandardCanUds");
            
        }
        
    }
    
    
    /**
     * Default mute for UDS: fail-safe reactions are deactivated first, because muting the UDS bus
     * while they are active can trigger ECU fail reactions, then the bus is muted. A failed
     * deactivation is only recorded in the status, so muting still follows.
     */
    private void defaultDeactivateControlFailSafeReactionsAndMuteCanUds(CanStatus canStatus)
            throws ControlFlowException {
        // disable ControlFailSafe Reactions [UDS]
        // Prohibition:/"Forbids" CAN bus deactivation is (may be) harmful - may
        // lead to UDS-related trickSaver fail reactions ...
        // such fail reactions shall be deactivated before muting uds can bus!
        defaultDeactivateControlFailSafeReactionsUds(canStatus);

        // disable uds can bus
        String messageText = "Flash-Process: Default " + " Mute CAN_BUS (NMT)/UDS muted=";
        // The prefix ends in "muted=" so addOkText or addFailedText appends the outcome, giving
        // for example "Flash-Process: Default  Mute CAN_BUS (NMT)/UDS muted=OK".
        defaultMuteStandardCanUds(canStatus, messageText);
    }

    /**
     * Mutes KWP with the step pattern shared by the methods below: open a logbook entry, call the
     * adapter, then record MUTED and finalize as successful; a DataAccessException records
     * INTERFACE_IS_NOT_AVAILABLE and an AsamAccessException records MUTED_FAILED, both close the
     * entry with the exception and let the chain continue; a ControlFlowException closes it as
     * aborted and is rethrown.
     */
    private void defaultMuteCanKwp(CanStatus canStatus) throws ControlFlowException {
        String messageText = "Flash-Process: Mute CAN_BUS (NMT)/KWP muted=";
        String functionId = "CanDeactivateKwp";
        // Add entry for WorkflowLogBook
        Entry disableCanKwplogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + DO_MUTE_CAN + functionId);
        logBookProvider.addFunctionInfos(disableCanKwplogBookEntry, functionId);
        String longDesc = "try to mute/deactivate canBus [KWP]";
        logBookProvider.addDescription(disableCanKwplogBookEntry, functionId, longDesc);
        // disable kwp can bus
        try {
            // The status is set only after the adapter call returns, so when the call throws, the
            // catch blocks decide the recorded value.
            canDtcFailSaveAdapter.muteCanKwp();
            canStatus.setCanBusStatusKwp(CanBusStatus.MUTED);
            // finalize log book entry:
            logBookProvider.finalizeEntry(disableCanKwplogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter
            // interface cannot be obtained/used!
            canStatus.setCanBusStatusKwp(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noKwpAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableCanKwplogBookEntry, e, message);
        } catch (AsamAccessException e) {
            canStatus.setCanBusStatusKwp(CanBusStatus.MUTED_FAILED);
            // setting both values ? (DTC to failed, too?)
            // finalize log book entry:
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableCanKwplogBookEntry, e, message);
            logger.error(title, messageText, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(disableCanKwplogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Unmutes UDS and then, if the fail-safe module is enabled, re-activates fail-safe reactions,
     * reversing the order used before flashing where reactions are switched off before muting. A
     * failure to unmute does not prevent the re-activation attempt.
     */
    private CanStatus defaultUnmuteCanUdsAndActivateFailSafeReations(CanStatus canStatus)
            throws ControlFlowException {

        // activate can bus and enable DTC (after) Flashing
        String messageText = "Flash-Process: Enable CAN_BUS (NMT)/UDS enabled=";
        defaultUnmuteCanUds(canStatus, messageText);
        // keep this:
        // set  ControlFailSafe Reactions [UDS] - reactivate
        // after muting trickSaver fail reactions shall be re-activated
        // re-activate control fail safe reactions after activating normally CanUds can bus
        if (canOrder.shallRunFailSaveModule()) {
            // The entry name uses the ".doUnMuteCan." infix, like the UDS unmute step.
            String functionId2 = "ActivateControlFailSafeReactionsUds";
            // Add entry for WorkflowLogBook
            Entry activateCFSR_UDSlogBookEntry = logBookProvider
                    .createAndAdd2RootAsNewRoot(title + ".doUnMuteCan." + functionId2);
            logBookProvider.addFunctionInfos(activateCFSR_UDSlogBookEntry, functionId2);
            String longDesc2 = "try to Re-activate ControlFailSafe Reactions [UDS]";
            logBookProvider.addDescription(activateCFSR_UDSlogBookEntry, functionId2, longDesc2);
            // activate control fail safe reactions
            try {
                // On success the UDS fail-safe status becomes FailSafeReaction_ACTIVE; an
                // interface error records INTERFACE_IS_NOT_AVAILABLE and a failed call
                // FailSafeReaction_ACTIVATION_FAILED, both without rethrowing.
                canDtcFailSaveAdapter.activateControlFailSafeReactionsUds();
                // report
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVE);
                // finalize log book entry:
                logBookProvider.finalizeEntry(activateCFSR_UDSlogBookEntry, true);
            } catch (DataAccessException e) {
                // this is unexpected state
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.INTERFACE_IS_NOT_AVAILABLE);
                String message = "Re-activate fail-safe reactions before muting CAN error";
                logger.warn(title, messageText + noUdsAvailable, e);
                logger.warn(title, message, e);
                // at this point normally all (!?) may be ok ...
                logBookProvider.finalizeEntryException(activateCFSR_UDSlogBookEntry, e, message);
            } catch (AsamAccessException e) {
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.FailSafeReaction_ACTIVATION_FAILED);
                String message = "Re-activate fail-safe reactions before muting CAN error";
                // caution/hint: may be a critical system failure! should
                // be informed .. exception?
                logger.error(title, message, e);
                logBookProvider.finalizeEntryException(activateCFSR_UDSlogBookEntry, e, message);
            } catch (ControlFlowException e) {
                IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
                logBookProvider.finalizeEntryAborted(activateCFSR_UDSlogBookEntry, abortCause);
                // re-throw
                throw e;
            }
        } else {
            logger.info(title, "suppressed execute activateControlFailSafeReactionsUds => deactivated for this mode");
        }
        return canStatus;
    }

    /**
     * Unmutes the UDS bus with the shared step pattern, recording UNMUTED,
     * INTERFACE_IS_NOT_AVAILABLE or UNMUTED_FAILED in the UDS bus status. messageText comes from
     * the caller so the default and V2 paths log under their own prefixes, e.g. "Flash-Process:
     * doUnmuteCanAndPostFlashSequence OK".
     */
    private void defaultUnmuteCanUds(CanStatus canStatus, String messageText) throws ControlFlowException {
        String functionId1 = "CanActivateUds";
        // Add entry for WorkflowLogBook
        Entry enableCanUdslogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + ".doUnMuteCan." + functionId1);
        logBookProvider.addFunctionInfos(enableCanUdslogBookEntry, functionId1);
        String longDesc1 = "try to unmute/activate canBus [UDS]";
        logBookProvider.addDescription(enableCanUdslogBookEntry, functionId1, longDesc1);
        // enable uds can bus
        try {
            canDtcFailSaveAdapter.unmuteCanUds();
            // report
            canStatus.setCanBusStatusUds(CanBusStatus.UNMUTED);
            // finalize log book entry:
            logBookProvider.finalizeEntry(enableCanUdslogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter
            // interface cannot be obtained/used!
            canStatus.setCanBusStatusUds(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
            String message = addFailedText(messageText);
            logger.warn(title, messageText + noUdsAvailable, e);
            logger.warn(title, message, e);
            // at this point normally all (!?) may be ok ...
            logBookProvider.finalizeEntryException(enableCanUdslogBookEntry, e, message);
        } catch (AsamAccessException e) {
            canStatus.setCanBusStatusUds(CanBusStatus.UNMUTED_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableCanUdslogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(enableCanUdslogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Unmutes KWP with the shared step pattern, recording UNMUTED, INTERFACE_IS_NOT_AVAILABLE or
     * UNMUTED_FAILED in the KWP bus status; only the non-V2 path calls it, after the UDS steps.
     */
    private void defaultUmuteCanKwp(CanStatus canStatus) throws ControlFlowException {
        // unmute kwp can bus
        String messageText = "Flash-Process: unmute CAN_BUS (NMT)/KWP unmuted=";
        // Although this step unmutes, its entry name uses the DO_MUTE_CAN infix, giving
        // "FlashCanDtcProvider.doMuteCan.CanActivateKwp".
        String functionId = "CanActivateKwp";
        // Add entry for WorkflowLogBook
        Entry enableCanKwplogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + DO_MUTE_CAN + functionId);
        logBookProvider.addFunctionInfos(enableCanKwplogBookEntry, functionId);
        String longDesc = "try to unmute/activate canBus [KWP]";
        logBookProvider.addDescription(enableCanKwplogBookEntry, functionId, longDesc);
        // enable kwp can bus
        try {
            this.canDtcFailSaveAdapter.unmuteCanKwp();
            canStatus.setCanBusStatusKwp(CanBusStatus.UNMUTED);
            // finalize log book entry:
            logBookProvider.finalizeEntry(enableCanKwplogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter
            // interface cannot be obtained/used!
            canStatus.setCanBusStatusKwp(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noKwpAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableCanKwplogBookEntry, e, message);
            logger.warn(title, message, e);
        } catch (AsamAccessException e) {
            canStatus.setCanBusStatusKwp(CanBusStatus.UNMUTED_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableCanKwplogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(enableCanKwplogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Enables DTC handling for UDS and then KWP when the DTC module is enabled for this mode; each
     * step first resets its status to UNDEFINED, so a skipped module leaves the earlier DTC
     * statuses unchanged.
     */
    private void defaultEnableDtc(CanStatus canStatus) throws ControlFlowException {
        logger.logSeparationLong();

        if (canOrder.shallRunDtcModule()) {
            logger.info(title, "TRY ENABLE DTC");
            logger.logSeparationLong();

            // there shall be only one vector of coherent steps to enable and
            // disable everything - or should the two enable steps be reversed
            // (adjustable in ParameterData or spec)?
            // activate DTC
            doEnableDtcUDS(canStatus);
            // activate DTC
            doEnableDtcKwp(canStatus);
        } else {
            logger.info(title, "suppressed execute DtcModules (doEnableDtcUDS,doEnableDtcKwp) (ENABLE DTC)"
                    + "  => deactivated for this mode");
            logger.logSeparationLong();
        }
    }

    /**
     * Disables DTC handling for UDS and then KWP when the DTC module is enabled; called only from
     * the non-V2 disable path.
     */
    private void defaultDisableDtc(CanStatus canStatus) throws ControlFlowException {

        if (canOrder.shallRunDtcModule()) {
            // disable DTC
            doDisableDtcUds(canStatus);
            // disable DTC
            doDisableDtcKwp(canStatus);
        } else {
            logger.info(title, "suppressed execute DtcModules (doDisableDtcUds,doDisableDtcKwp) (DISABLE DTC)"
                    + "  => deactivated for this mode");
        }
    }

    /**
     * Switches off UDS fail-safe reactions when the fail-safe module is enabled, recording
     * FailSafeReaction_INACTIVE, INTERFACE_IS_NOT_AVAILABLE or
     * FailSafeReaction_INACTIVATION_FAILED; only a ControlFlowException stops the caller from
     * muting afterwards.
     */
    private void defaultDeactivateControlFailSafeReactionsUds(CanStatus canStatus) throws ControlFlowException {

        if (canOrder.shallRunFailSaveModule()) {
            String functionId1 = "DeactivateControlFailSafeReactionsUds";
            // Add entry for WorkflowLogBook
            Entry deactivateCFSR_UDSlogBookEntry = logBookProvider
                    .createAndAdd2RootAsNewRoot(title + DO_MUTE_CAN + functionId1);
            logBookProvider.addFunctionInfos(deactivateCFSR_UDSlogBookEntry, functionId1);
            String longDesc1 = "try to deactivate ControlFailSafe reactions [UDS]- "
                    + "can bus deactivation may lead to ecu fail reactions f.e. SAMF/SCCM (wiper)";
            logBookProvider.addDescription(deactivateCFSR_UDSlogBookEntry, functionId1, longDesc1);
            // deactivate control fail safe reactions
            try {
                canDtcFailSaveAdapter.deactivateControlFailSafeReactionsUds();
                // ok. report -
                // status is known --> ControlFailSafeReactions NOT_ACTIVE
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVE);
                // finalize log book entry:
                logBookProvider.finalizeEntry(deactivateCFSR_UDSlogBookEntry, true);
            } catch (DataAccessException e) {
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.INTERFACE_IS_NOT_AVAILABLE);
                String message = "Inactivate fail-safe reactions before muting CAN error";
                // finalize log book entry with exception:
                logBookProvider.finalizeEntryException(deactivateCFSR_UDSlogBookEntry, e, message);
                logger.warn(title, message + noUdsAvailable, e);
                // at this point normally all (!?) may be ok ...
            } catch (AsamAccessException e) {
                canStatus.setControlFailSafeReactionsStatusUds(ControlFailSafeReactionsStatus.FailSafeReaction_INACTIVATION_FAILED);
                String message = "Inactivate fail-safe reactions before muting CAN error";
                // finalize log book entry with exception:
                logBookProvider.finalizeEntryException(deactivateCFSR_UDSlogBookEntry, e, message);
                // caution/hint: may be a critical system failure! should be
                // informed .. exception?
                logger.error(title, message, e);
            } catch (ControlFlowException e) {
                IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
                // finalize log book entry:
                logBookProvider.finalizeEntryAborted(deactivateCFSR_UDSlogBookEntry, abortCause);
                // re-throw
                throw e;
            }
        } else {
            logger.info(title, "suppressed execute deactivateControlFailSafeReactionsUds => deactivated for this mode");
        }
    }

    /**
     * Mutes the UDS bus with the shared step pattern, recording MUTED, INTERFACE_IS_NOT_AVAILABLE
     * or MUTED_FAILED in the UDS bus status. It serves both the default mute path and the V2
     * fallback when a module is off, each passing its own log prefix.
     */
    private void defaultMuteStandardCanUds(CanStatus canStatus, String messageText) throws ControlFlowException {
        String functionId2 = "CanDeactivateUds";
        // Add entry for WorkflowLogBook
        Entry disableCanUdslogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + DO_MUTE_CAN + functionId2);
        logBookProvider.addFunctionInfos(disableCanUdslogBookEntry, functionId2);
        String longDesc2 = "try to mute/deactivate canBus [UDS]";
        logBookProvider.addDescription(disableCanUdslogBookEntry, functionId2, longDesc2);
        // disable can bus
        try {
            canDtcFailSaveAdapter.muteCanUds();
            canStatus.setCanBusStatusUds(CanBusStatus.MUTED);
            String message = addOkText(messageText);
            logger.info(title, message);
            // finalize log book entry:
            logBookProvider.finalizeEntry(disableCanUdslogBookEntry, true);
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter interface cannot be obtained/used!
            canStatus.setCanBusStatusUds(CanBusStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noUdsAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableCanUdslogBookEntry, e, message);
        } catch (AsamAccessException e) {
            canStatus.setCanBusStatusUds(CanBusStatus.MUTED_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableCanUdslogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(disableCanUdslogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Disables UDS DTC handling with the shared step pattern, recording DTC_INACTIVE,
     * INTERFACE_IS_NOT_AVAILABLE or DTC_INACTIVATION_FAILED; the trailing space in the prefix
     * yields messages such as "Flash-Process: Disable DTC/UDS disabled= OK".
     */
    private void doDisableDtcUds(CanStatus canStatus) throws ControlFlowException {
        // disable DTC
        String messageText = "Flash-Process: Disable DTC/UDS disabled= ";

        String functionId = "DisableDtcUDS";
        // Add entry for WorkflowLogBook
        Entry disableDtcUdslogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + ".doDisableDtc." + functionId);
        logBookProvider.addFunctionInfos(disableDtcUdslogBookEntry, functionId);
        String longDesc = "try to disable Dtc handling [UDS]";
        logBookProvider.addDescription(disableDtcUdslogBookEntry, functionId, longDesc);
        // disable dtc uds
        try {
            canDtcFailSaveAdapter.disableDtcUds();
            // report status
            canStatus.setDtcStatusUds(CanDtcStatus.DTC_INACTIVE);
            // finalize log book entry:
            logBookProvider.finalizeEntry(disableDtcUdslogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            canStatus.setDtcStatusUds(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noUdsAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableDtcUdslogBookEntry, e, message);
            logger.warn(title, message, e);
        } catch (AsamAccessException e) {
            canStatus.setDtcStatusUds(CanDtcStatus.DTC_INACTIVATION_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableDtcUdslogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(disableDtcUdslogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * KWP counterpart of doDisableDtcUds, writing the KWP DTC status and using the "No KWP
     * available" text when the interface cannot be reached.
     */
    private void doDisableDtcKwp(CanStatus canStatus) throws ControlFlowException {
        // disable DTC
        String messageText = "Flash-Process: Disable DTC/KWP disabled= ";
        String functionId = "DisableDtcKWP";
        // Add entry for WorkflowLogBook
        Entry disableDtcKwplogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + ".doDisableDtc." + functionId);
        logBookProvider.addFunctionInfos(disableDtcKwplogBookEntry, functionId);
        String longDesc = "try to disable Dtc handling [KWP]";
        logBookProvider.addDescription(disableDtcKwplogBookEntry, functionId, longDesc);
        // disable dtc kwp
        try {
            canDtcFailSaveAdapter.disableDtcKwp();
            canStatus.setDtcStatusKwp(CanDtcStatus.DTC_INACTIVE);
            // finalize log book entry:
            logBookProvider.finalizeEntry(disableDtcKwplogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            canStatus.setDtcStatusKwp(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noKwpAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableDtcKwplogBookEntry, e, message);
            logger.warn(title, message, e);
        } catch (AsamAccessException e) {
            canStatus.setDtcStatusKwp(CanDtcStatus.DTC_INACTIVATION_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(disableDtcKwplogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(disableDtcKwplogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Enables UDS DTC handling. Because the status is set to UNDEFINED first, a
     * ControlFlowException, whose catch sets no status, leaves UNDEFINED rather than the value
     * from before flashing; otherwise the status becomes DTC_ACTIVE, INTERFACE_IS_NOT_AVAILABLE or
     * DTC_ACTIVATION_FAILED.
     */
    private void doEnableDtcUDS(CanStatus canStatus) throws ControlFlowException {
        // activate can bus and enable DTC (after) Flashing
        String messageText = "Flash-Process: Enable DTC/UDS enabled= ";

        // initial value UNDEFINED - subsequently set better state ...
        canStatus.setDtcStatusUds(CanDtcStatus.UNDEFINED);

        String functionId = "EnableDtcUDS";
        // Add entry for WorkflowLogBook
        Entry enableDtcUdslogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + ".doEnableDtc." + functionId);
        logBookProvider.addFunctionInfos(enableDtcUdslogBookEntry, functionId);
        String longDesc = "try to enable Dtc handling [UDS]";
        logBookProvider.addDescription(enableDtcUdslogBookEntry, functionId, longDesc);
        // enable uds dtc
        try {
            canDtcFailSaveAdapter.enableDtcUds();
            canStatus.setDtcStatusUds(CanDtcStatus.DTC_ACTIVE);
            // finalize log book entry:
            logBookProvider.finalizeEntry(enableDtcUdslogBookEntry, true);
            String message = addOkText(messageText);
            logger.info(title, message);
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter
            // interface cannot be obtained/used!
            canStatus.setDtcStatusUds(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noUdsAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableDtcUdslogBookEntry, e, message);
            logger.warn(title, message, e);
        } catch (AsamAccessException e) {
            canStatus.setDtcStatusUds(CanDtcStatus.DTC_ACTIVATION_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableDtcUdslogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(enableDtcUdslogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * KWP counterpart of doEnableDtcUDS with the same UNDEFINED reset, writing the KWP DTC status;
     * it runs after the UDS step within defaultEnableDtc.
     */
    private void doEnableDtcKwp(CanStatus canStatus) throws ControlFlowException {

        // activate can bus and enable DTC (after) Flashing
        String messageText = "Flash-Process: Enable DTC/KWP enabled= ";

        // initial value UNDEFINED - subsequently set better state ...
        canStatus.setDtcStatusKwp(CanDtcStatus.UNDEFINED);

        String functionId = "EnableDtcKWP";
        // Add entry for WorkflowLogBook
        Entry enableDtcKwplogBookEntry = logBookProvider
                .createAndAdd2RootAsNewRoot(title + ".doEnableDtc." + functionId);
        logBookProvider.addFunctionInfos(enableDtcKwplogBookEntry, functionId);
        String longDesc = "try to enable Dtc handling [KWP]";
        logBookProvider.addDescription(enableDtcKwplogBookEntry, functionId, longDesc);

        try {
            // enable kwp dtc
            canDtcFailSaveAdapter.enableDtcKwp();
            canStatus.setDtcStatusKwp(CanDtcStatus.DTC_ACTIVE);
            // finalize log book entry:
            logBookProvider.finalizeEntry(enableDtcKwplogBookEntry, true);
            logger.info(title, addOkText(messageText));
        } catch (DataAccessException e) {
            // this is unexpected state - because canDtcFailSaveAdapter
            // interface cannot be obtained/used!
            canStatus.setDtcStatusKwp(CanDtcStatus.INTERFACE_IS_NOT_AVAILABLE);
            logger.warn(title, messageText + noKwpAvailable, e);
            // at this point normally all (!?) may be ok ...
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableDtcKwplogBookEntry, e, message);
            logger.warn(title, message, e);
        } catch (AsamAccessException e) {
            canStatus.setDtcStatusKwp(CanDtcStatus.DTC_ACTIVATION_FAILED);
            // setting both values ? (DTC to failed, too?)
            String message = addFailedText(messageText);
            logBookProvider.finalizeEntryException(enableDtcKwplogBookEntry, e, message);
            logger.error(title, message, e);
        } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            logBookProvider.finalizeEntryAborted(enableDtcKwplogBookEntry, abortCause);
            // re-throw
            throw e;
        }
    }

    /**
     * Tells the ping adapter that the bus is being unmuted; the adapter is read from the data
     * object on each call rather than cached in a field.
     */
    private void setPingPendingStatus() {
        flashCanDtcProviderData.getPingAdapter().notifyExecutingUnmuteCan();
    }

    /**
     * Appends FAILED to a prefix that ends in "=" or a space, e.g. "Flash-Process: Disable DTC/KWP
     * disabled= " becomes "Flash-Process: Disable DTC/KWP disabled= FAILED".
     */
    private static String addFailedText(String messageText) {
        String failedText = "FAILED";
        return messageText.concat(failedText);
    }

    /**
     * Appends OK the same way, e.g. "Flash-Process: Mute CAN_BUS (NMT)/KWP muted=" becomes
     * "Flash-Process: Mute CAN_BUS (NMT)/KWP muted=OK".
     */
    private static String addOkText(String messageText) {
        String okText = "OK";
        return messageText.concat(okText);
    }

    /**
     * 
     * create flash can dtc provider with can/dtc handling component.
     * 
     * @param canMuteData
     *            can mute data
     * @return flash can dtc provider
     */
    public static FlashCanDtcProvider createFlashCanDtcProvider(CanMuteData canMuteData) {
        // The only way to obtain an instance: builds the data object from canMuteData, pairs it
        // with a context from a default-configured builder, and calls the private constructor.
        FlashCanDtcProviderData flashCanDtcProviderData = createFlashCanDtcProviderData(canMuteData);
        FlashCanDtcProviderContext context = new FlashCanDtcProviderContextBuilder().build();
        return new FlashCanDtcProvider(flashCanDtcProviderData, context);
    }

    /**
     * Copies the three flags from the CanMuteParameter and the initial status, ping adapter,
     * logbook provider, adapter and running order from canMuteData; the initial CanStatus becomes
     * the object that later steps update and return.
     */
    private static FlashCanDtcProviderData createFlashCanDtcProviderData(CanMuteData canMuteData) {
        FlashCanDtcProviderData flashCanDtcProviderData = new FlashCanDtcProviderData();

        CanMuteParameter canMuteParameter = canMuteData.getCanMuteParameter();
        // handle "steps" optional via parameter
        flashCanDtcProviderData.setUseDTCHandling(canMuteParameter.useDTCHandling());
        flashCanDtcProviderData.setUseMuteCanBusHandling(canMuteParameter.useMuteCanBusHandling());
        flashCanDtcProviderData.setCanStatus(canMuteData.getInitialCanStatus());
        flashCanDtcProviderData.setPingAdapter(canMuteData.getPingAdapter());
        flashCanDtcProviderData.setUseControlFailSafeV2(canMuteParameter.isUseControlFailSafeV2());
        flashCanDtcProviderData.setLogBookProvider(canMuteData.getLogBookProvider());
        flashCanDtcProviderData.setCanDtcFailSaveAdapter(canMuteData.getCanDtcFailSaveAdapter());
        flashCanDtcProviderData.setCanOrder(canMuteData.getCanOrder());
        
        return flashCanDtcProviderData;
    }

    /**
     * Logs the job response without influencing control flow: null, zero or several responses are
     * logged as errors and only a single response is inspected; an MCDException while reading is
     * logged by its message and swallowed so the flash step continues.
     */
    private void logResponses(final MCDResponses responses) {
        // logging use/print statement
        try {
            if (responses != null) {
                long count = responses.getCount();
                if (count < 1) {
                    logger.error(title, "NO MCDResponse available count <1");
                } else if (count == 1) {
                    MCDResponse mcdResponse = responses.getItemByIndex(0L);
                    logResponse(mcdResponse);
                } else if (count > 1) {
                    logger.error(title, "More than one Responses");
                }
            } else {
                logger.error(title, "MCDResponses is not available/NULL");
            }

        } catch (MCDException e) {
            logger.error(title, e.getMessage());
        }
    }

    /**
     * Walks from the response to its parameter named Status, then to its value, checks the data
     * type and reads the string, logging an error and stopping at the first missing level; any
     * MCDException from these accessors is left to logResponses.
     */
    private void logResponse(MCDResponse mcdResponse) throws MCDException {
        logger.debug(title, "OK mcdResponse available");
        MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();
        MCDResponseParameter mcdResponseParameter =
                mcdResponseParameters.getItemByName(PRE_POST_FLASHSEQUENCE_STATUS);
        if (mcdResponseParameter != null) {
            logger.debug(title, "OK ResponseParameter available Name = " + mcdResponseParameter.getShortName());

            MCDValue mcdValue = mcdResponseParameter.getValue();
            if (mcdValue != null) {
                int type = mcdValue.getDataType();
                logger.debug(title, "OK mcdValue available Type = " + type);
                // 14 = eA_UNICODE2STRING
                if (type == 14) {
                    logger.debug(title, "eA_UNICODE2STRING OK, try get getUnicode2string");
                    String value = mcdValue.getUnicode2string();
                    if (value != null) {
                        // Only a non-null string reaches logStatus, so its switch never sees null,
                        // which would otherwise throw a NullPointerException.
                        logStatus(value);
                    } else {
                        logger.error(title, "ResponseValue is NULL/invalid");
                    }
                } else {
                    logger.error(title, "ResponseValue is not of DataType Unicode2String");
                }

            } else {
                logger.error(title, "ResponseValue is not available/NULL");
            }
        } else {
            logger.error(title, "MCDResponseParameter 'Status' is not available/NULL");
        }
    }

    /**
     * Opens the top-level entry for the after-flash chain, tagged with the CanActivate function
     * id; the context records performance infos for that id, and the caller finalizes the entry.
     */
    private Entry createCanActivateLogBookEntry() {
        Entry logBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(title + ".createCanActivateLogBookEntry");
        String functionId = EcuCommFunctions.CanActivate.getId();
        context.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
        String longDesc = "try to unmute/enable Can bus after flashing ecu and enable dtc handling";
        logBookProvider.addDescription(logBookEntry, functionId, longDesc);
        return logBookEntry;
    }

    /**
     * Counterpart for the before-flash chain, tagged with the CanDeactivate function id and
     * finalized by disableCanDtcHandlingBeforeFlashing.
     */
    private Entry createCanDeactivateLogBookEntry() {
        Entry logBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(title + ".createCanDeactivateLogBookEntry");
        String functionId = EcuCommFunctions.CanDeactivate.getId();
        context.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
        String longDesc =
                "try to mute Can bus before flashing - for effective data transfer (bandwith) and disable dtc handling";
        logBookProvider.addDescription(logBookEntry, functionId, longDesc);
        return logBookEntry;
    }
    
    
    /**
     * Classifies the job's Status string by exact, case-sensitive match: "success" is logged at
     * info, the two known failure texts at error, anything else at error with an UNKNOWN prefix.
     * It only logs and changes no CanStatus value.
     */
    private void logStatus(final String status) {
        String message = "Response Status from PrePostFlashSequence Job = " + status;
        
        switch (status) {
            case PRE_POST_FLASHSEQUENCE_STATUS_SUCCESS:
                logger.info(title, message);
                break;
            case PRE_POST_FLASHSEQUENCE_STATUS_NO_RESPONSE_ANY_ECU:
                logger.error(title, message);
                break;
            case PRE_POST_FLASHSEQUENCE_STATUS_NOT_ALL_ECUS_COMPLY:
                logger.error(title, message);
                break;
            default:
                logger.error(title, "UNKNOWN " + message);
                break;
            }
    }
}
