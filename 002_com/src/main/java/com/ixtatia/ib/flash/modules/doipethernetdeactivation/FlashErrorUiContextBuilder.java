/*
 * Prepares the error dialog context shown when DoIP Ethernet handling for one ECU fails. build
 * fills a FlashErrorViewModel with the battery voltage limits, the error session time stamp, the
 * ECU's post-flash flashware list when one exists and its Diogenes name. It then resolves error
 * texts, and optionally solution texts, from that model. The result bundles the model with the
 * view manager, retry pause, component factory and text mapper, plus a global state panel
 * controller when a session identifier is present.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorMessageResolver;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorViewModel;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.Optional;

class FlashErrorUiContextBuilder {
    
    private static final IBProtocol logger = IBProtocol.getLogger(FlashErrorUiContextBuilder.class);
    private final ICommonServiceClient commonServiceClient;
    private final IEcuBl ecuBl;
    private final IFlashServiceClient flashServiceClient;
    
    FlashErrorUiContextBuilder(IEcuBl ecuBl,
            IFlashServiceClient flashServiceClient,
            ICommonServiceClient commonServiceClient) {
        this.ecuBl = ecuBl;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient = commonServiceClient;
    }
    
    public FlashErrorUiContext build() {
        // ui context preparation
        String voltageLowV = commonServiceClient.getInitialStartupProperties().getBatteryVoltageLow() + " V";
        String voltageHighV = commonServiceClient.getInitialStartupProperties().getBatteryVoltageHigh() + " V";
        ErrorSessionInfo errorSessionInfo = commonServiceClient.getErrorSessionInfo();
        // An empty Optional is handed to the view model as is, so the dialog is built without
        // flashware context instead of failing.
        Optional<EcuContextFlashwareList> fwListRaw = getEcuContextPostFlashFwSnrList();
        FlashErrorViewModel viewModel = new FlashErrorViewModel(fwListRaw);
        viewModel.setSessionTimeStamp(errorSessionInfo.getCurrentTimeMillis());
        // Fixed flags mark this as a DoIP Ethernet activation problem rather than a battery one,
        // with no flash keys, boot mode or run counter, a NOT_SET result and an empty ECU name;
        // the Diogenes name identifies the ECU instead.
        viewModel.setBShowBatteryProblem(false);
        viewModel.setBShowDoipEthernetActivationProblem(true);
        viewModel.setFlashkeys(null);
        viewModel.setBBootmode(false);
        viewModel.setIsRunCounter(false);
        viewModel.setResult(FlashResult.NOT_SET);
        viewModel.setStrEcuName("");
        viewModel.setDiogenesName(getDiogenesName());
        viewModel.setBatteryVoltageLow(voltageLowV);
        viewModel.setBatteryVoltageHigh(voltageHighV);
        // Building all error messages
        viewModel.setErrorMessages(new FlashErrorMessageResolver(viewModel, commonServiceClient.getTextBlockMapper()).resolveErrorMessages());
        // Building a solution messages
        if (viewModel.showAbhilfeTexte()) {
            viewModel.setSolutionMessages(new FlashErrorMessageResolver(viewModel, commonServiceClient.getTextBlockMapper()).createDefaultSolutionMessages());
        }
        // Global state panel controller
        GlobalStatePanelController statePanelController = null;
        // Without a session identifier the controller stays null, and that null is passed on to
        // the UI context.
        if (!Strings.isNullOrEmpty(errorSessionInfo.getSessionIdentifier())) {
            statePanelController = commonServiceClient.getGlobalStatePanelController(errorSessionInfo.getSessionIdentifier());
        }
        return new FlashErrorUiContext(commonServiceClient.getViewManager(), viewModel, errorSessionInfo,
                commonServiceClient.getDefaultPauseSecondsForAutomaticFlashErrorRetry(),
                commonServiceClient.getComponentFactory(), commonServiceClient.getTextBlockMapper(), statePanelController);
    }
    
    private Optional<EcuContextFlashwareList> getEcuContextPostFlashFwSnrList() {
        Optional<EcuContextFlashwareList> fwListRaw = getFlashEcuServiceClient().getEcuContextPostFlashFwSnrList();
        if (fwListRaw.isEmpty()) {
            logger.warn("No context available, working without that information.");
        }
        return fwListRaw;
    }
    
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        return this.flashServiceClient.getFlashEcuServiceClientFor(this.ecuBl);
    }
    
    private String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
    }
    
}
