/*
 * Walks a list of ECUs one at a time. For each ECU whose pre-flash HW number equals the ten-zero
 * string, it shows a manual entry view and waits for a button press before going on. The entered
 * text replaces that HW number and is logged to the Aqua logger. When the list runs out, the outer
 * listener's functionSuccessful is called with null, so the walk can span several GUI events.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.gui.components.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.ButtonPanelListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.HardwarePartnumberManualEntryView;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.google.common.collect.Lists;

import java.util.List;

public class VpHwPartnumberValidator {

    private static final IBProtocol logger = IBProtocol.getLogger(VpHwPartnumberValidator.class);
    private final IViewManager viewManager;
    private final FunctionListener<Void, Exception> outerListener;
    private final String sessionId;

    public VpHwPartnumberValidator(String aSessionId, IViewManager aViewManager,
            FunctionListener<Void, Exception> aFunctionListener) {
        sessionId = aSessionId;
        viewManager = aViewManager;
        outerListener = aFunctionListener;
    }

    public void processEcus(List<IEcu> aEcuList) {

        // The walk removes ECUs from its list as it goes, so it works on a copy and the caller's
        // list is left unchanged.
        List<IEcu> ecusCopy = Lists.newArrayListWithCapacity(aEcuList.size());
        ecusCopy.addAll(aEcuList);
        processRecursively(ecusCopy);
    }

    private void processRecursively(List<IEcu> aEcuList) {

        // Reached once per run, and straight away for an empty input list; the outer listener is
        // the only signal that all ECUs are done.
        if (aEcuList == null || aEcuList.isEmpty()) {
            // all done
            outerListener.functionSuccessful(null);

        } else {
            IEcu currentEcu = aEcuList.get(0);
            // Not a copy: the same list is shortened in place and passed on.
            List<IEcu> remainingEcus = aEcuList;
            remainingEcus.remove(0);
            processSingleEcu(currentEcu, remainingEcus);
        }

    }

    private void processSingleEcu(IEcu aCurrentEcu, List<IEcu> aRemainingEcus) {
        // The flag stops the walk from continuing here while a view is open; the button callback
        // continues it instead.
        boolean showingScreen = false;
        try {
            EcuContext ecuContext = aCurrentEcu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon()
                    .getEcuContextPreFlashdataRequest();
            if ("0000000000".equals(ecuContext.getMbSnr())) {
                showingScreen = true;
                showScreenForEcu(aCurrentEcu, ecuContext, aRemainingEcus);
            }
        } catch (EcuContextException e) {
            // An ECU without a pre-flash context is skipped rather than failed, and the walk goes
            // on.
            logger.warn("Skipping Hardware Partnumber validation because ECU had no PreFlash context", e);
        }

        if (!showingScreen) {
            processRecursively(aRemainingEcus);
        }
    }

    private void showScreenForEcu(IEcu aCurrentEcu, final EcuContext aEcuContext, final List<IEcu> aRemainingEcus) {
        ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo(sessionId);
        final HardwarePartnumberManualEntryView view = new HardwarePartnumberManualEntryView(viewManager, errorSessionInfo,
                aCurrentEcu.getTool().getEcuNameAsString());
        ButtonPanelListener guiListener = new ButtonPanelListener() {
            @Override
            public void buttonPressed(ButtonPanelElement aButtonElement) {
                // The entered value is read before the view is removed.
                String enteredHwPartnumber = view.getEnteredHwPartnumber();
                viewManager.removeView(view);
                screenReturnedForEcu(aEcuContext, enteredHwPartnumber, aRemainingEcus);
            }
        };
        view.addButtonListener(guiListener);
        viewManager.pushView(view);
    }

    private void screenReturnedForEcu(EcuContext aEcuContext, String aEnteredHwPartnumber, List<IEcu> aRemainingEcus) {
        // The entered text is stored as given and is also logged as 'HwSnrManualEntry=' followed
        // by that text.
        aEcuContext.setMbSnr(aEnteredHwPartnumber);
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH,
                AquaProcessStep.VP_START, aEcuContext.getEcuDiogenesName(), AquaItems.WORKAROUNDS,
                "HwSnrManualEntry=" + aEnteredHwPartnumber);
        // Continues the walk from within the button callback, so the next screen or the final
        // success call happens during that button event.
        processRecursively(aRemainingEcus);
    }

}
