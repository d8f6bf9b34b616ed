/*
 * Immutable bundle of the view manager, UI helpers and the three result models used by one
 * presentation of the result view. The presenter reads the models and the view manager from it: it
 * pushes and removes the view through that manager, and it uses the manager for its error dialog.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class VpResultViewUiContext {

    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;
    private final UpdateSwCalcResultViewCommonModel viewModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;

    /**
     * Package-private, so contexts are created inside this package, for example by
     * `VpResultViewUiContextBuilder`. The arguments are stored as given, without null checks or
     * copies.
     */
    VpResultViewUiContext(final IViewManager viewManager, final ComponentFactory componentFactory,
            final ITextBlockMapper textBlockMapper, final UpdateSwCalcResultViewCommonModel viewModel,
            final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.viewModel = viewModel;
        this.instructionInfoModel = instructionInfoModel;
        this.ecuInfoModel = ecuInfoModel;
    }

    /**
     * This common model supplies the business case and the programming and coding flags the
     * presenter uses to choose buttons.
     */
    public UpdateSwCalcResultViewCommonModel getViewModel() {
        return viewModel;
    }

    public UpdateSwCalcResultViewInstructionInfoModel getInstructionInfoModel() {
        return instructionInfoModel;
    }

    public UpdateSwCalcResultViewEcuInfoModel getEcuInfoModel() {
        return ecuInfoModel;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

}
