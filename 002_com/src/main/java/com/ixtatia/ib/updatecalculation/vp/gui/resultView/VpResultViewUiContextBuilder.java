/*
 * Collects the three result models and, on `build`, gathers the shared UI services from the
 * service registry to create a `VpResultViewUiContext`. The services are looked up on each `build`
 * call, not at construction, so each call creates a new context from the current registry state.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class VpResultViewUiContextBuilder {

    private final UpdateSwCalcResultViewCommonModel commonModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;

    public VpResultViewUiContextBuilder(final UpdateSwCalcResultViewCommonModel commonModel,
            final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {

        this.commonModel = commonModel;
        this.instructionInfoModel = instructionInfoModel;
        this.ecuInfoModel = ecuInfoModel;
    }

    /**
     * The view manager comes from `BusinessLayerService`, while the component factory and text
     * block mapper come from `GlobalBusinessLayerService`. Both services must be registered before
     * this runs.
     */
    public VpResultViewUiContext build() {
        final GlobalBusinessLayerService globalBusinessLayerService = ServiceRegistry.INSTANCE
                .getService(GlobalBusinessLayerService.class);
        final BusinessLayerService businessLayerService = ServiceRegistry.INSTANCE
                .getService(BusinessLayerService.class);
        final IViewManager viewManager = businessLayerService.getViewManager();
        final ComponentFactory componentFactory = globalBusinessLayerService.getComponentFactory();
        final ITextBlockMapper textBlockMapper = globalBusinessLayerService.getTextBlockMapper();
        // The models are handed over as references, so the context and the builder share the same
        // model objects.
        final VpResultViewUiContext uiContext = new VpResultViewUiContext(
                viewManager, componentFactory, textBlockMapper, commonModel, instructionInfoModel, ecuInfoModel);
        return uiContext;
    }
}
