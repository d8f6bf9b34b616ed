/*
 * Implements the presentation context for the SCN fallback view, holding the offline use case, the
 * panel mode, an ECU and both service clients. Several getters simply delegate to the common
 * service client. The error and progress creators are built once in the constructor as lambdas
 * over that client. ECU-specific data, such as the group SCN flag and the Diogenes name, is looked
 * up on each call through the ECU service client for the stored ECU. The ECU info list is derived
 * from the ECU request inside the offline use case's request data.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContext;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnHelper;
import com.ixtatia.ib.scn.util.ScnHelperContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class ScnFallbackPresentationModuleContext implements IScnFallbackPresentationModuleContext {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    private final FallbackPanelMode panelMode;
    private final GetScnOfflineUsecase scnOfflineUsecase;
    private final ScnFallbackViewUiContext.ErrorPresentationCreator errorPresentationCreator;
    private final ScnFallbackViewUiContext.ProgressPresentationCreator progressPresentationCreator;

    ScnFallbackPresentationModuleContext(GetScnOfflineUsecase scnOfflineUsecase, FallbackPanelMode panelMode,
                                         IEcuBl ecu, ICommonServiceClient commonServiceClient,
                                         IScnServiceClient scnServiceClient) {
        this.scnOfflineUsecase = scnOfflineUsecase;
        this.panelMode = panelMode;
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;

        // Both creators are lambdas that defer to the common service client, so a presenter is
        // requested each time a creator is invoked rather than once at construction.
        this.errorPresentationCreator = ibError -> commonServiceClient.createErrorPresenter(ibError);

        this.progressPresentationCreator = () -> commonServiceClient.createProgressPresenter();
    }

    @Override
    public void transferMScnResponseToEcus(BackendResponseData.GetMScnResponse mScnResponse) throws ControlFlowException {
        // A new helper context is built on each call from both service clients, and the helper
        // then transfers the response to the ECUs.
        ScnHelperContext scnHelperEcuContext = new ScnHelperContext(commonServiceClient, scnServiceClient);
        ScnHelper.transferMScnResponseToEcus(mScnResponse, scnHelperEcuContext);
    }

    @Override
    public boolean isEcuOfTypeGroupScn() throws ControlFlowException {
        // Resolved through the ECU service client for the stored ECU on every call rather than
        // cached.
        return getCommonEcuServiceClient().getIbIndiaData().isGroupScnFlag();
    }

    @Override
    public IProgressPresenter getProgressPresenter() {
        // Unlike the creator from getProgressPresentationCreator, this asks the client for a
        // progress presenter right away.
        return commonServiceClient.createProgressPresenter();
    }

    @Override
    public IScnFallbackPresenter createScnFallbackPresenter(
        IScnFallbackPresentationModuleContext scnFallbackPresentationModuleContext)
        throws ControlFlowException {
        return scnServiceClient.createScnFallbackPresenter(scnFallbackPresentationModuleContext);
    }

    @Override
    public ISupportfileActionHandlerContext buildSupportFileActionHandlerContext(
        SupportFileResultHandler supportFileResultHandler) {
        // WorkUtilities.isWorkThread() is evaluated on the calling thread when this method runs.
        // The result is fixed into the returned context, which later hands it to its thread
        // runner.
        return new SupportfileActionHandlerContext(commonServiceClient.getViewManager(),
            commonServiceClient.getTextBlockMapper(), getScnOfflineUsecase(),
            supportFileResultHandler, commonServiceClient.getSysteminfoNativeAccess(),
            WorkUtilities.isWorkThread());
    }

    /**
     * Looks up the ECU service client for the ECU passed to the constructor.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(this.ecu);
    }


    @Override
    public ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    @Override
    public ComponentFactory getComponentFactory() {
        return commonServiceClient.getComponentFactory();
    }

    @Override
    public FallbackPanelMode getPanelMode() {
        return this.panelMode;
    }

    @Override
    public GetScnOfflineUsecase getScnOfflineUsecase() {
        return this.scnOfflineUsecase;
    }

    @Override
    public List<ScnFallbackEcuInfo> getScnFallbackEcuInfoList() {
        // Always yields exactly one entry, built from the single ECU request in the use case's
        // mScn request data. The returned list is a mutable ArrayList.
        List<ScnFallbackEcuInfo> ecuInfoList = Lists.newArrayList();
        BackendRequestData.GetMScnRequestData.EcuRequestData ecuDataRequest =
            this.scnOfflineUsecase.getRequest().getGetMScnRequestData().getEcuRequest();
        ecuInfoList.add(new ScnFallbackEcuInfo(ecuDataRequest.getDiogenesName(), ecuDataRequest.getHwPartNumber(),
            ecuDataRequest.getNewSwPartNumbers()));

        return ecuInfoList;
    }

    @Override
    public ScnFallbackViewUiContext.ErrorPresentationCreator getErrorPresentationCreator() {
        return this.errorPresentationCreator;
    }

    @Override
    public ScnFallbackViewUiContext.ProgressPresentationCreator getProgressPresentationCreator() {
        return this.progressPresentationCreator;
    }

    @Override
    public IDialogProvider getDialogProvider() {
        // A new dialog provider is requested from the GUI service, for the client's view manager,
        // on every call.
        return commonServiceClient.getGuiBlService().createDialogProvider(commonServiceClient.getViewManager());
    }

    @Override
    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }
}
