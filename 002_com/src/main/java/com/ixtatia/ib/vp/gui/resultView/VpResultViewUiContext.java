/*
 * Bundles the view manager, component factory, text-block mapper and three result-view models that
 * the result view needs. VpResultViewUiContextBuilder.build fetches the first three from the
 * ServiceRegistry and passes in the models it was given, then calls the package-private
 * constructor. Every field is final and set only there, so a context never changes after it is
 * built.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * Holder of data objects relevant for the {@link VpResultView} UI Holding additional informations like the
 * {@link IViewManager}, {@link ComponentFactory}, {@link ITextBlockMapper} and the data model.
 *
 */
public class VpResultViewUiContext {
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;
    private final UpdateSwCalcResultViewCommonModel viewModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;

    /**
     * Constructor
     */
    VpResultViewUiContext(
    		final IViewManager viewManager,
    		final ComponentFactory componentFactory,
    		final ITextBlockMapper textBlockMapper,
    		final UpdateSwCalcResultViewCommonModel viewModel,
    		final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
    		final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {

        // No argument is checked, so a null passed in is stored as is and surfaces only when a
        // caller uses the matching getter.
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.viewModel = viewModel;
        this.instructionInfoModel = instructionInfoModel;
        this.ecuInfoModel = ecuInfoModel;
    }

    /**
     * Returns the same model reference that was passed in, so changes made through it are seen by
     * every holder of this context.
     */
    public UpdateSwCalcResultViewCommonModel getViewModel() {
        return this.viewModel;
    }

    public UpdateSwCalcResultViewInstructionInfoModel getInstructionInfoModel() {
        return this.instructionInfoModel;
    }

    public UpdateSwCalcResultViewEcuInfoModel getEcuInfoModel() {
        return this.ecuInfoModel;
    }

    public IViewManager getViewManager() {
        return this.viewManager;
    }

    public ComponentFactory getComponentFactory() {
        return this.componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return this.textBlockMapper;
    }
}
