/*
 * Gives VpModule one facade over the common service client and the VP service client, and each
 * method forwards to one of them. Nothing is cached here beyond the two clients themselves. FinLog
 * checks go through the FinLogProvider of the VP client. View manager, vehicle data, session, aqua
 * logger, hyperlink handler and error presenters come from the common client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import javax.swing.event.HyperlinkListener;

/**
 * Context which holds data for operating vponline.
 */
class VpModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IVpServiceClient vpServiceClient;

    VpModuleContext(ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.vpServiceClient = vpServiceClient;
    }

    public IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    /**
     * The initial master ECU is resolved first, and then the common client is asked for that ECU's
     * service client, which supplies the Diogenes name.
     */
    public String getMasterEcuDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(getInitialMasterEcu()).getDiogenesName();
    }

    private IEcuBl getInitialMasterEcu() {
        return commonServiceClient.getInitialMasterEcu();
    }

    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    void clearEtneList() {
        vpServiceClient.clearEtneList();
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * The error is built from the exception alone, without using either client, by wrapping it in
     * a BackendErrorDefinition.
     */
    IbError createIbErrorFor(IbBackendException e) {
        return IbErrorBuilder.withDefinition(new BackendErrorDefinition(e)).
                build();
    }

    public HyperlinkListener getDefaultHyperlinkHandler() {
        return commonServiceClient.getDefaultHyperlinkHandler();
    }

    public boolean isNoFittingSwFound() {
        return getFinlogProvider().isNoFittingSwFound();
    }

    private FinLogProvider getFinlogProvider() {
        return vpServiceClient.getFinLogProvider();
    }

    /**
     * This only ever sets the session flag to true; nothing in this class resets it.
     */
    public void setShowJobDocumentation() {
        commonServiceClient.getIbSession().setShowJobDocumentation(true);
    }

    /**
     * Returns true for both a null and an empty ECU request. The ETN section is reached directly
     * through the FinLog data of the provider, so both must exist when this is called.
     */
    public boolean isEcuRequestEmpty() {
        final IFinLogEtnSection etnSection = getFinlogProvider().getFinLogData().getEtnSection();
        final String ecuRequest = etnSection.getEcuRequest();
        return Check.isNullOrEmpty(ecuRequest);
    }

    /**
     * A new error presenter is created for each call. The returned WorkflowBehavior is the user's
     * choice, which VpModule compares against RETRY.
     */
    public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry)
            throws ControlFlowException {
        return commonServiceClient.createErrorPresenter(ibError).
                showErrorAndWait(supportRetry);
    }
}
