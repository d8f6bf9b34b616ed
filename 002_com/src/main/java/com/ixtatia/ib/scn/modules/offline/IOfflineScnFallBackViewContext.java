package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.gui.AbstractScnFallbackPanel;
import com.ixtatia.ib.scn.gui.GetScnOfflineUsecaseBuilder;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.IScnFallbackView;
import com.ixtatia.ib.scn.gui.OfflineScnPanelFactory;
import com.ixtatia.ib.scn.gui.ScnFallbackViewModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Gives the offline SCN fallback view everything it builds on: the use case builder, panel
 * factory, view, presenter, progress presenter and support file handler contexts. The view creates
 * none of these itself, so a test can swap all of them by passing another implementation.
 */
public interface IOfflineScnFallBackViewContext {

    /**
    * Transfers the MScn data from the response to the current ecus.
    *
    */
    void transferMScnResponseToEcus(final BackendResponseData.GetMScnResponse mScnResponse) throws ControlFlowException;

    /**
     *
     * @return true, if the ecu is of type group SCN
     */
    boolean isEcuOfTypeGroupScn() throws ControlFlowException;

    /**
     * @return created ProgressPresenter
     */
    IProgressPresenter getProgressPresenter();

    /**
     * @return builder for the GetScnOfflineUsecase
     */
    GetScnOfflineUsecaseBuilder getGetScnOfflineUsecaseBuilder() throws ControlFlowException, EcuContextException;

    /**
     * Creates a new instance of OfflineScnPanelFactory
     */
    OfflineScnPanelFactory getOfflineScnPanelFactory();

    /**
     * @return created ScnFallbackView
     */
    IScnFallbackView createScnFallbackView(final AbstractScnFallbackPanel scnFallbackPanel);

    /**
     * @return created FallbackPresenter
     */
    IScnFallbackPresenter createScnFallbackPresenter(final ScnFallbackViewModel scnFallbackViewModel,
            final SupportFileSaver scnSupportFileSaver, final SupportFileLoader scnSupportFileLoader,
            final IScnFallbackView fallbackView);

    /**
     * Builds the context of SupportFileActionHandler.
     */
    ISupportfileActionHandlerContext buildSupportFileActionHandlerContext(final FallbackUsecase fallbackUsecase,
            final SupportFileResultHandler result);

}
