/*
 * Gathers the values for a Fbs4FallbackContext and adds the one thing the caller does not supply,
 * a TacticCommonServiceClient. Fbs4FallbackExecutor passes its arguments into the constructor and
 * calls build once.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ITacticCommonServiceClient;
import com.ixtatia.ib.common.serviceclient.TacticCommonServiceClient;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

class Fbs4FallbackContextBuilder {

    private final FallbackUsecase usecaseModel;
    private final IbAsccResponseFolder responseFolder;
    private final IViewManager viewManager;
    private final FallbackPanelMode panelmode;
    private final IAsccFallbackResultListener resultListener;

    Fbs4FallbackContextBuilder(
            IViewManager viewManager,
            IbAsccResponseFolder responseFolder,
            FallbackUsecase usecaseModel,
            FallbackPanelMode panelmode,
            IAsccFallbackResultListener resultListener){
        this.viewManager = viewManager;
        this.responseFolder = responseFolder;
        this.usecaseModel = usecaseModel;
        this.panelmode = panelmode;
        this.resultListener = resultListener;
    }

    /**
     * Every call makes a new TacticCommonServiceClient, so contexts never share a client. The
     * context constructor takes the client first, then the stored values in its own order.
     */
    Fbs4FallbackContext build(){
        ITacticCommonServiceClient tacticCommonServiceClient = new TacticCommonServiceClient();
        return new Fbs4FallbackContext(tacticCommonServiceClient, this.viewManager, this.responseFolder, this.usecaseModel, this.panelmode, this.resultListener);
    }
}
