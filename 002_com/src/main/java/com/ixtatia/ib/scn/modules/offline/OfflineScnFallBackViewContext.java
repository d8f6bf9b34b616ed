/*
 * Supplies the offline SCN fallback dialog with its collaborators, each built from the ECU and the
 * two service clients given at construction. Several methods create a new object on every call:
 * the use case builder, panel factory, presenter with its progress presenter, and action-handler
 * context. Callers therefore share no instances across calls. The fallback view and the per-ECU
 * data both come from the common service client.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.gui.AbstractScnFallbackPanel;
import com.ixtatia.ib.scn.gui.GetScnOfflineUsecaseBuilder;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.IScnFallbackView;
import com.ixtatia.ib.scn.gui.OfflineScnPanelFactory;
import com.ixtatia.ib.scn.gui.ScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewModel;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnHelper;
import com.ixtatia.ib.scn.util.ScnHelperContext;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class OfflineScnFallBackViewContext implements IOfflineScnFallBackViewContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    OfflineScnFallBackViewContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;

    }

    @Override
    public void transferMScnResponseToEcus(final BackendResponseData.GetMScnResponse mScnResponse) throws ControlFlowException {
        // A helper context is built per call from both service clients; the transfer itself is
        // left to ScnHelper.
        final ScnHelperContext scnHelperEcuContext = new ScnHelperContext(commonServiceClient, scnServiceClient);
        ScnHelper.transferMScnResponseToEcus(mScnResponse, scnHelperEcuContext);
    }

    @Override
    public boolean isEcuOfTypeGroupScn() throws ControlFlowException {
        // Reads the group-SCN flag from the IbIndia data of the ECU fixed at construction, not
        // whatever ECU is current when the call is made.
        return getCommonEcuServiceClient().getIbIndiaData().isGroupScnFlag();
    }

    @Override
    public IProgressPresenter getProgressPresenter() {
        return commonServiceClient.createProgressPresenter();
    }

    @Override
    public GetScnOfflineUsecaseBuilder getGetScnOfflineUsecaseBuilder() throws ControlFlowException, EcuContextException {
        // A new builder per call, bound to the stored ECU and the common service client; building
        // the use case is left to the caller.
        return new GetScnOfflineUsecaseBuilder(ecu, commonServiceClient);
    }

    @Override
    public OfflineScnPanelFactory getOfflineScnPanelFactory() {
        return new OfflineScnPanelFactory();
    }

    @Override
    public IScnFallbackView createScnFallbackView(final AbstractScnFallbackPanel scnFallbackPanel) {
        return commonServiceClient.createScnFallbackView(scnFallbackPanel);
    }

    @Override
    public IScnFallbackPresenter createScnFallbackPresenter(final ScnFallbackViewModel scnFallbackViewModel,
            final SupportFileSaver scnSupportFileSaver, final SupportFileLoader scnSupportFileLoader,
            final IScnFallbackView fallbackView) {

        // Each presenter gets its own progress presenter. It is set to indeterminate with the WAIT
        // text before being passed in, so the presenter receives it already configured.
        final IProgressPresenter progressPresenter = getProgressPresenter();
        progressPresenter.setIndeterminate(true);
        progressPresenter.setTextId(TBIDs.WAIT);

        return new ScnFallbackPresenter(commonServiceClient, scnFallbackViewModel, scnSupportFileSaver, scnSupportFileLoader,
                fallbackView, progressPresenter);
    }

    @Override
    public ISupportfileActionHandlerContext buildSupportFileActionHandlerContext(final FallbackUsecase fallbackUseCase,
            final SupportFileResultHandler supportFileResultHandler) {

        // The work-thread check runs when the context is built. The stored flag therefore reflects
        // the thread calling this method, which for OfflineScnFallBackView is the one running
        // showScnFallBackGuiAndReturnReaction.
        return new SupportfileActionHandlerContext(commonServiceClient.getViewManager(), fallbackUseCase, supportFileResultHandler,
                WorkUtilities.isWorkThread());
    }

    /**
     * Resolves the ECU-specific client on each call for the stored ECU rather than caching it.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
