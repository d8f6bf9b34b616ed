/*
 * Sets up the fallback user interface for one use case, with a panel that can both save and load
 * support files. It builds a shared context and creates a save handler and a load handler. Each
 * handler gets its own action-handler context and is wrapped in the Fbs4-specific saver or loader.
 * Then it creates the presenter, links the handlers and the presenter in both directions, and
 * shows it. execute never calls the result listener itself; it only places the listener in the
 * context.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions.Fbs4SupportFileLoader;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions.Fbs4SupportFileSaver;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions.SupportFileLoadResultHandler;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions.SupportFileSaveResultHandler;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

class Fbs4FallbackExecutor {

    /**
     * Every fallback run uses SAVE_AND_LOAD, so the panel always offers both actions.
     */
    private static final FallbackPanelMode panelMode = FallbackPanelMode.SAVE_AND_LOAD;

    public void execute(FallbackUsecase usecaseModel, IbAsccResponseFolder responseFolder, IViewManager viewManager, IAsccFallbackResultListener resultListener) {

        Fbs4FallbackContext fbs4FallbackContext = new Fbs4FallbackContextBuilder(
                viewManager,
                responseFolder,
                usecaseModel,
                panelMode,
                resultListener).build();

        // The result handler has to exist before its action-handler context, since that context
        // wraps it. The presenter is created later, so it is added to the handler by a setter.
        SupportFileSaveResultHandler saveResultHandler = new SupportFileSaveResultHandler(fbs4FallbackContext);
        ISupportfileActionHandlerContext fileSaverContext = fbs4FallbackContext.buildSupportFileActionHandlerContext(saveResultHandler);
        SupportFileSaver saver = new Fbs4SupportFileSaver(fileSaverContext);

        SupportFileLoadResultHandler loadResultHandler = new SupportFileLoadResultHandler(fbs4FallbackContext);
        ISupportfileActionHandlerContext fileLoaderContext = fbs4FallbackContext.buildSupportFileActionHandlerContext(loadResultHandler);
        SupportFileLoader loader = new Fbs4SupportFileLoader(fileLoaderContext);

        IFbs4FallbackPresenter presenter = fbs4FallbackContext.createFbs4FallbackPresenter();
        // Both handlers get the presenter only after it is created from the same context.
        loadResultHandler.setPresenter(presenter);
        saveResultHandler.setPresenter(presenter);

        // The presenter gets the loader and saver before present and configureActions run;
        // revalidate is the last step.
        presenter.setSupportFileLoader(loader);
        presenter.setSupportFileSaver(saver);
        presenter.present();
        presenter.configureActions();
        presenter.revalidate();
    }




}
