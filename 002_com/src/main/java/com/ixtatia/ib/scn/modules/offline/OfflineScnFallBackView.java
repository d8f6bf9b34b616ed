/*
 * Assembles and shows the offline SCN fallback dialog for one run. It builds a view model around a
 * GetScnOfflineUsecase, creates the panel and view, and wires a support-file loader and saver
 * around that same use case. It then hands everything to a presenter and returns the reaction that
 * presenter reports. Every collaborator comes from the IOfflineScnFallBackViewContext, so the
 * context decides the concrete view, presenter and service access.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.scn.gui.AbstractScnFallbackPanel;
import com.ixtatia.ib.scn.gui.GetScnOfflineUsecaseBuilder;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.IScnFallbackView;
import com.ixtatia.ib.scn.gui.OfflineScnPanelFactory;
import com.ixtatia.ib.scn.gui.ScnFallbackViewModel;
import com.ixtatia.ib.scn.gui.ScnSupportFileLoader;
import com.ixtatia.ib.scn.gui.ScnSupportFileSaver;
import com.ixtatia.ib.scn.gui.SupportFileLoadResultHandler;
import com.ixtatia.ib.scn.gui.SupportFileSaveResultHandler;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class OfflineScnFallBackView {

    private final static IBProtocol logger = IBProtocol.getLogger(OfflineScnFallBackView.class);
    private final String logTitle = getClass().getSimpleName();

    /**
     * Fixed to LOAD_ONLY; every view model built here gets this mode.
     */
    private final FallbackPanelMode panelMode = FallbackPanelMode.LOAD_ONLY;

    private final IOfflineScnFallBackViewContext context;

    OfflineScnFallBackView(final IOfflineScnFallBackViewContext context) {
        this.context = context;
    }

    ScnFallBackGuiReaction showScnFallBackGuiAndReturnReaction() throws ControlFlowException, EcuContextException {


        logger.info(logTitle, "Start SCN Fallback");
        final ScnFallbackViewModel scnFallbackViewModel = createScnFallbackViewModel();
        // This one use case object is shared by the view model, the load result handler and both
        // action-handler contexts, so the file actions and the view model all work on the same
        // instance.
        final GetScnOfflineUsecase scnOfflineUsecase = scnFallbackViewModel.getScnOfflineUsecase();

        final AbstractScnFallbackPanel scnFallbackPanel = createScnFallbackPanel(scnFallbackViewModel);
        final IScnFallbackView fallbackView = createScnFallbackView(scnFallbackPanel);

        // The load handler receives the context as well as the use case; its result listener can
        // only be attached further down, once the presenter exists.
        final SupportFileLoadResultHandler supportFileLoadResHandler = new SupportFileLoadResultHandler(context, scnOfflineUsecase);
        final ISupportfileActionHandlerContext supportFileLoaderContext = context.buildSupportFileActionHandlerContext(scnOfflineUsecase,
                supportFileLoadResHandler);
        final SupportFileLoader scnSupportFileLoader = new ScnSupportFileLoader(supportFileLoaderContext);

        final SupportFileSaveResultHandler supportFileSaveResHandler = new SupportFileSaveResultHandler();
        final ISupportfileActionHandlerContext supportFileSaferContext = context.buildSupportFileActionHandlerContext(scnOfflineUsecase,
                supportFileSaveResHandler);
        final SupportFileSaver scnSupportFileSaver = new ScnSupportFileSaver(supportFileSaferContext);

        final IScnFallbackPresenter scnFallbackPresenter = context.createScnFallbackPresenter(scnFallbackViewModel, scnSupportFileSaver,
                scnSupportFileLoader, fallbackView);
        // The presenter is created after the handler that must notify it, so the listener is
        // attached here, before present is called.
        supportFileLoadResHandler.setResultListener(scnFallbackPresenter);

        // remove runs in finally, so the presenter is removed whether present and getReaction
        // return or throw; the reaction is read before removal.
        try {
            scnFallbackPresenter.present();
            return scnFallbackPresenter.getReaction();
        } finally {
            scnFallbackPresenter.remove();
        }
    }

    /**
     * Builds the use case first, then reads the group-SCN flag; if either call throws, no panel,
     * view or presenter has been created yet.
     */
    private ScnFallbackViewModel createScnFallbackViewModel() throws ControlFlowException, EcuContextException {
        final GetScnOfflineUsecaseBuilder builder = context.getGetScnOfflineUsecaseBuilder();
        final GetScnOfflineUsecase scnOfflineUsecase = builder.buildScnOfflineUsecase();
        final boolean isEcuOfTypeGroupScn = context.isEcuOfTypeGroupScn();

        final ScnFallbackViewModel scnFallbackViewModel = new ScnFallbackViewModel(scnOfflineUsecase, isEcuOfTypeGroupScn, panelMode);
        return scnFallbackViewModel;
    }

    private AbstractScnFallbackPanel createScnFallbackPanel(final ScnFallbackViewModel scnFallbackViewModel) {

        final OfflineScnPanelFactory scnOfflinePanelFactory = context.getOfflineScnPanelFactory();

        return scnOfflinePanelFactory.createScnOfflinePanel(scnFallbackViewModel);

    }

    private IScnFallbackView createScnFallbackView(final AbstractScnFallbackPanel scnFallbackPanel) {
        return context.createScnFallbackView(scnFallbackPanel);
    }

}
