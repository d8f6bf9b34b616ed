/*
 * Bundles everything one fallback run needs: the fallback use case, the response folder, the view
 * manager, the panel mode, the result listener and a service client. The builder creates it, and
 * the executor, the presenter and the save and load result handlers then share it. All fields are
 * final, so its state is fixed once it is built. The service client builds the presenter from this
 * same context. Each call to buildSupportFileActionHandlerContext pairs the same view manager and
 * use case with a different result handler.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ITacticCommonServiceClient;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;
import com.ixtatia.ib.scn.modules.offline.SupportfileActionHandlerContext;
import com.teradyne.ds.gradex.base.WorkUtilities;

public class Fbs4FallbackContext {

    private final FallbackUsecase usecase;
    private final IbAsccResponseFolder responseFolder;
    private final IViewManager viewManager;
    private final FallbackPanelMode panelMode;
    private final IAsccFallbackResultListener asccFallbackResultListener;
    private final ITacticCommonServiceClient tacticCommonServiceClient;

    /**
     * The constructor is package-private, so code outside this package gets instances only through
     * Fbs4FallbackContextBuilder.
     */
    Fbs4FallbackContext(
            ITacticCommonServiceClient tacticCommonServiceClient,
            IViewManager viewManager,
            IbAsccResponseFolder responseFolder,
            FallbackUsecase usecase,
            FallbackPanelMode panelMode,
            IAsccFallbackResultListener asccFallbackResultListener){
        this.tacticCommonServiceClient = tacticCommonServiceClient;
        this.viewManager = viewManager;
        this.responseFolder = responseFolder;
        this.usecase = usecase;
        this.panelMode = panelMode;
        this.asccFallbackResultListener = asccFallbackResultListener;

    }

    public IbAsccResponseFolder getResponseFolder() {
        return responseFolder;
    }

    public FallbackPanelMode getPanelMode() {
        return panelMode;
    }

    public IAsccFallbackResultListener getAsccFallbackResultListener() {
        return asccFallbackResultListener;
    }

    /**
     * Passes this context to the service client, so the new presenter can reach the use case,
     * folder, listener and panel mode through the getters.
     */
    IFbs4FallbackPresenter createFbs4FallbackPresenter(){
        return tacticCommonServiceClient.createFbs4FallbackPresenter(this);
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public FallbackUsecase getUsecase() {
        return usecase;
    }

    /**
     * The text block mapper and system-info access come from the service client on every call.
     * WorkUtilities.isWorkThread() is read at call time, so the flag describes the thread that
     * builds this handler context.
     */
    ISupportfileActionHandlerContext buildSupportFileActionHandlerContext(SupportFileResultHandler supportFileResultHandler) {
        return new SupportfileActionHandlerContext(
                this.viewManager,
                this.tacticCommonServiceClient.getTextBlockMapper(),
                this.usecase,
                supportFileResultHandler,
                this.tacticCommonServiceClient.getSysteminfoNativeAccess(),
                WorkUtilities.isWorkThread());
    }
}
