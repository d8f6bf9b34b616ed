/*
 * Assembles the data the flash error screen needs from the retry context. Battery voltage limits
 * are formatted as text and put into a view model together with the flashware lists, the bootmode
 * flag, the overall flash result and the resolved error and solution messages. The view model is
 * then wrapped with the view, session and UI services into a FlashErrorUiContext.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorMessageResolver;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorViewModel;

class FlashErrorUiContextBuilder {
    private final PostFlashCheckRetryFlashingAllFwModulesContext moduleContext;
    /**
     * Passed to the view model unchanged as its run-counter flag.
     */
    private final boolean useAutomaticRetryCounter;

    FlashErrorUiContextBuilder(PostFlashCheckRetryFlashingAllFwModulesContext moduleContext, boolean useAutomaticRetryCounter) {
        this.moduleContext = moduleContext;
        this.useAutomaticRetryCounter = useAutomaticRetryCounter;
    }

    public FlashErrorUiContext build() {
        // Each limit becomes a display string by appending a unit suffix; for example, a low limit
        // of 10.5 becomes "10.5 V".
        String voltageLowV = moduleContext.getInitialStartupProperties().getBatteryVoltageLow() + " V";
        String voltageHighV = moduleContext.getInitialStartupProperties().getBatteryVoltageHigh() + " V";
        ErrorSessionInfo errorSessionInfo = moduleContext.getErrorSessionInfo();

        FlashErrorViewModel viewModel = new FlashErrorViewModel(moduleContext.getFlashwareList());
        viewModel.setSessionTimeStamp(errorSessionInfo.getCurrentTimeMillis());
        viewModel.setFlashkeys(moduleContext.getFlashWaresForDownload());
        viewModel.setBShowBatteryProblem(false); // Todo setzte feld IB sinnvoll belegen
        viewModel.setBShowDoipEthernetActivationProblem(false);
        viewModel.setBBootmode(moduleContext.isInBootmode());
        viewModel.setIsRunCounter(useAutomaticRetryCounter);
        viewModel.setResult(moduleContext.getOverallFlashResult());
        viewModel.setStrEcuName(moduleContext.getEcuNameLong());
        viewModel.setBatteryVoltageLow(voltageLowV);
        viewModel.setBatteryVoltageHigh(voltageHighV);
        // Error messages are resolved only after the view model is filled, since the resolver is
        // handed that same view model.
        viewModel.setErrorMessages(new FlashErrorMessageResolver(viewModel, moduleContext.getTextBlockMapper()).resolveErrorMessages());
        // Solution messages are added only when the view model reports that remedy texts are
        // shown; otherwise they stay unset.
        if (viewModel.showAbhilfeTexte()) {
            viewModel.setSolutionMessages(new FlashErrorMessageResolver(viewModel, moduleContext.getTextBlockMapper()).createDefaultSolutionMessages());
        }
        // This controller is null when the error session has no identifier, and it is passed on
        // unchanged in that case.
        GlobalStatePanelController statePanelController = moduleContext.getGlobalStatePanelController();
        return new FlashErrorUiContext(moduleContext.getViewManager(), viewModel, errorSessionInfo,
                                       moduleContext.getDefaultPauseSecondsForAutomaticFlashErrorRetry(),
                                       moduleContext.getComponentFactory(), moduleContext.getTextBlockMapper(),
                                       statePanelController);
    }
}
