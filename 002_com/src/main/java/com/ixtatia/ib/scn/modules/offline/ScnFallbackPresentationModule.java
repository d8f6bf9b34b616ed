/*
 * Shows the SCN fallback GUI and returns the user's reaction. It takes the offline use case from
 * the module context and derives a presentation context in load-only panel mode. From that context
 * it builds a support file saver and a support file loader, each with its own result handler and
 * action handler context. The presenter comes from the same presentation context. It is wired back
 * into both result handlers and given the saver and loader before it is presented.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnSupportFileLoader;
import com.ixtatia.ib.scn.gui.ScnSupportFileSaver;
import com.ixtatia.ib.scn.gui.SupportFileLoadResultHandler;
import com.ixtatia.ib.scn.gui.SupportFileSaveResultHandler;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnFallbackPresentationModule {
    private static final IBProtocol logger = IBProtocol.getLogger(ScnFallbackPresentationModule.class);
    private final String logTitle = getClass().getSimpleName();
    /**
     * Fixed to load-only, so every presentation context this module creates uses this mode.
     */
    private final FallbackPanelMode panelMode = FallbackPanelMode.LOAD_ONLY;
    private final ScnFallbackModuleContext scnFallbackModuleContext;

    ScnFallbackPresentationModule(ScnFallbackModuleContext context) {
        this.scnFallbackModuleContext = context;
    }

    ScnFallBackGuiReaction showScnFallBackGuiAndReturnReaction() throws ControlFlowException, EcuContextException {
        logger.info(logTitle, "Start SCN Fallback");
        GetScnOfflineUsecase scnOfflineUsecase = scnFallbackModuleContext.getScnFallbackUsecase();
        IScnFallbackPresentationModuleContext scnFallbackPresentationModuleContext =
                scnFallbackModuleContext.createScnFallbackPresentationContext(scnOfflineUsecase, panelMode);
        // Save and load get separate action handler contexts because each context carries its own
        // result handler.
        SupportFileSaveResultHandler supportFileSaveResHandler = new SupportFileSaveResultHandler();
        ISupportfileActionHandlerContext supportFileSaferContext =
                scnFallbackPresentationModuleContext.buildSupportFileActionHandlerContext(supportFileSaveResHandler);
        SupportFileSaver scnSupportFileSaver = new ScnSupportFileSaver(supportFileSaferContext);

        SupportFileLoadResultHandler supportFileLoadResHandler =
                new SupportFileLoadResultHandler(scnFallbackPresentationModuleContext);
        ISupportfileActionHandlerContext supportFileLoaderContext =
                scnFallbackPresentationModuleContext.buildSupportFileActionHandlerContext(supportFileLoadResHandler);
        SupportFileLoader scnSupportFileLoader = new ScnSupportFileLoader(supportFileLoaderContext);

        IScnFallbackPresenter scnFallbackPresenter =
                scnFallbackPresentationModuleContext.createScnFallbackPresenter(scnFallbackPresentationModuleContext);
        // The result handlers were created before the presenter existed, so they are handed the
        // presenter here, ahead of present().
        supportFileLoadResHandler.setPresenter(scnFallbackPresenter);
        supportFileSaveResHandler.setPresenter(scnFallbackPresenter);

        scnFallbackPresenter.setSupportFileLoader(scnSupportFileLoader);
        scnFallbackPresenter.setSupportFileSaver(scnSupportFileSaver);
        // The reaction is read only after present() returns. The finally block removes the
        // presenter whether presenting succeeds or throws, including on a ControlFlowException.
        try {
            scnFallbackPresenter.present();
            return scnFallbackPresenter.getReaction();
        } finally {
            scnFallbackPresenter.remove();
        }
    }
}
