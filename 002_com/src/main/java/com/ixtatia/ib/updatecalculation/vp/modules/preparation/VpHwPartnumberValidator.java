/*
 * Walks a copy of the given ECU list one ECU at a time and, for each ECU whose pre-flash context
 * holds ZERO_HW_PARTNUMBER as its part number, shows a manual entry screen and writes the entered
 * value back into that context. The walk is recursive: processRecursively takes the head of the
 * list and hands it to processSingleEcu, which either calls processRecursively again itself or
 * goes through showScreenForEcu and screenReturnedForEcu, each of which calls it again.
 * outerListener.functionSuccessful is called once, from the deepest frame, when the list is empty.
 * This class never calls the listener's error or abort methods; a ControlFlowException simply
 * propagates out of processEcus.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryGuiReaction;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class VpHwPartnumberValidator {

    private static final IBProtocol logger = IBProtocol.getLogger(VpHwPartnumberValidator.class);
    /**
     * Part number that triggers the manual entry screen; it is compared with equals on this
     * constant, so a null part number does not match.
     */
    private static final String ZERO_HW_PARTNUMBER = "0000000000";
    /**
     * The entered part number is appended directly, so an entry of "12345" is logged as
     * HwSnrManualEntry=12345.
     */
    private static final String AQUALOG_HW_SNR_MANUAL_ENTRY_PREFIX = "HwSnrManualEntry=";
    private final VpHwPartnumberValidatorContext moduleContext;
    /**
     * Told of completion only; each branch below ends in exactly one further processRecursively
     * call, which keeps this a single notification.
     */
    private final FunctionListener<Void, Exception> outerListener;

    VpHwPartnumberValidator(VpHwPartnumberValidatorContext moduleContext, FunctionListener<Void, Exception> outerListener) {
        this.moduleContext = moduleContext;
        this.outerListener = outerListener;
    }

    /** The only way to interact with this class. Returns when all ecus in list are processed */
    public void processEcus(List<IEcuBl> initialVpRequestEcus) throws ControlFlowException {
        // Copied because processRecursively removes entries, and the caller's list must stay
        // untouched.
        List<IEcuBl> ecusCopy = Lists.newArrayListWithCapacity(initialVpRequestEcus.size());
        ecusCopy.addAll(initialVpRequestEcus);
        processRecursively(ecusCopy);
    }

    /**
     * Each call removes one ECU, so for N ECUs there are N+1 calls and the empty-list call fires
     * the listener; the stack depth grows with the number of ECUs.
     */
    private void processRecursively(List<IEcuBl> ecusCopy) throws ControlFlowException {
        if (ecusCopy.isEmpty()) {
            // all Ecus were processed, module is finished
            outerListener.functionSuccessful(null);
        } else {
            IEcuBl currentEcu = ecusCopy.get(0);
            // This is an alias, not a copy: the same list shrinks on every step.
            List<IEcuBl> remainingEcus = ecusCopy;
            remainingEcus.remove(0);

            processSingleEcu(currentEcu, remainingEcus);
        }
    }

    private void processSingleEcu(IEcuBl currentEcu, List<IEcuBl> remainingEcus) throws ControlFlowException {

        // Tracks whether showScreenForEcu took over continuing the walk.
        boolean showingScreen = false;

        try {
            EcuContext ecuContext = moduleContext.getEcuContextPreFlashdataRequest(currentEcu);
            // A null part number does not match here, so it is skipped without a screen.
            if (ZERO_HW_PARTNUMBER.equals(ecuContext.getMbSnr())) {
                showingScreen = true;
                showScreenForEcu(currentEcu, ecuContext, remainingEcus);
            }

        } catch (EcuContextException e) {
            // An ECU without pre-flash context is logged and skipped; the walk goes on with the
            // rest.
            logger.warn("Skipping Hardware Partnumber validation because ECU had no PreFlash context", e);
        }

        // showScreenForEcu already continues with remainingEcus, so calling it here as well would
        // process those ECUs twice and notify the listener twice.
        if (!showingScreen) {
            // if no screen is shown, we continue with the next ECU
            processRecursively(remainingEcus);
        }
    }

    /**
     * Only a CONTINUE_BUTTON reaction writes a part number; any other reaction leaves the
     * context's part number unchanged and moves on to the next ECU.
     */
    private void showScreenForEcu(final IEcuBl currentEcu, final EcuContext ecuContext, final List<IEcuBl> remainingEcus) throws ControlFlowException {
        IHardwarePartnumberManualEntryPresenter presenter = moduleContext.getHwPartnumberEntryPresenter(moduleContext.getEcuNameLong(currentEcu));
        presenter.present();
        HardwarePartnumberManualEntryGuiReaction guiReaction = presenter.getReaction();

        switch (guiReaction.getReactionType()) {
        case CONTINUE_BUTTON:
            String enteredHwPartnumber = guiReaction.getHwPartnumber();
            screenReturnedForEcu(ecuContext, enteredHwPartnumber, remainingEcus);
            break;
        default:
            logger.warn("unexpected unhandled gui reaction: " + guiReaction.getReactionType().name());
            processRecursively(remainingEcus);
            break;
        }
    }

    /**
     * Overwrites the part number in the same EcuContext instance that was read for the check, then
     * logs the entry under the ECU's name before continuing.
     */
    private void screenReturnedForEcu(EcuContext ecuContext, String enteredHwPartnumber, final List<IEcuBl> remainingEcus) throws ControlFlowException {

        // write Partnumber to EcuContext
        ecuContext.setMbSnr(enteredHwPartnumber);

        // Write to AquaLog
        moduleContext.getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, ecuContext.getEcuDiogenesName(), AquaItems.WORKAROUNDS,
                AQUALOG_HW_SNR_MANUAL_ENTRY_PREFIX + enteredHwPartnumber);

        // processing continues with next ECU
        processRecursively(remainingEcus);
    }

}
