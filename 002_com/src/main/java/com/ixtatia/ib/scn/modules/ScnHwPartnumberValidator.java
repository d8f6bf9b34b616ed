/*
 * Decides whether an ECU's hardware part number has to be entered by hand and, if so, collects it
 * through a GUI screen. processEcu compares the ECU context's MbSnr with a fixed all-zero string.
 * On a match, showScreenForEcu presents the context's entry presenter and acts on the user's
 * reaction; otherwise success is reported at once. A continue reaction stores the typed number in
 * the context and logs it to the Aqua logger. Each path that returns normally ends in exactly one
 * outerListener.functionSuccessful call, and ScnPreparator waits on that call.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryGuiReaction;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnHwPartnumberValidator {
    private static final IBProtocol logger = IBProtocol.getLogger(ScnHwPartnumberValidator.class);

    private final PreScnCleanupModuleContext context;
    private final FunctionListener<Void, Exception> outerListener;

    public ScnHwPartnumberValidator(PreScnCleanupModuleContext context,
            FunctionListener<Void, Exception> functionListener) {
        this.context = context;
        this.outerListener = functionListener;
    }

    public void processEcu(String ecuNameLong, EcuContext ecuContext) throws ControlFlowException {
        // Calling equals on the literal means a null MbSnr does not throw; it takes the else
        // branch and is reported as success without showing a screen.
        if ("0000000000".equals(ecuContext.getMbSnr())) {
            showScreenForEcu(ecuNameLong, ecuContext);
        } else {
            outerListener.functionSuccessful(null);
        }
    }

    private void showScreenForEcu(String ecuNameLong, EcuContext ecuContext) throws ControlFlowException {
        IHardwarePartnumberManualEntryPresenter presenter = context.getHwPartnumberEntryPresenter(ecuNameLong);

        presenter.present();
        final HardwarePartnumberManualEntryGuiReaction guiReaction = presenter.getReaction();
        // Only CONTINUE_BUTTON stores the number. Every other reaction is logged and reported to
        // outerListener without changing MbSnr.
        switch (guiReaction.getReactionType()) {
            case CONTINUE_BUTTON:
                String enteredHwPartnumber = guiReaction.getHwPartnumber();
                logger.info("User entered hardware partnumber: " + enteredHwPartnumber);
                screenReturnedForEcu(ecuContext, enteredHwPartnumber);
                break;
            default:
                logger.warn("unexpected unhandled gui reaction: " + guiReaction.getReactionType().name());
                outerListener.functionSuccessful(null);
        }
    }

    private void screenReturnedForEcu(EcuContext ecuContext, String enteredHwPartnumber) {
        // Replaces the context's MbSnr with the entered text exactly as the presenter returned it.
        ecuContext.setMbSnr(enteredHwPartnumber);
        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        // Records the manual entry under SCN / SCN_PREPARATION for this ECU's diogenes name; for
        // example, entering 1234 logs "HwSnrManualEntry=1234".
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, ecuContext.getEcuDiogenesName(),
                AquaItems.WORKAROUNDS, "HwSnrManualEntry=" + enteredHwPartnumber);

        // Success is signalled only after the MbSnr update and the log entry, so the waiting
        // caller sees the new value.
        outerListener.functionSuccessful(null);
    }

}
