/*
 * Adapts the shared VpExecutorContext for the online executor, giving access to vehicle data,
 * flash paths, the FinLogProvider and the configured model-series lists through that context and
 * its two service clients. The service clients are fetched once at construction and kept, while
 * vehicle data and the finlog are fetched again on each call. It also assembles backend requests
 * through the backend's request data factory and shows error dialogs through an error presenter.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;

class VpOnlineExecutorContext {
    private final ICommonServiceClient commonServiceClient;
    private final IVpServiceClient vpServiceClient;
    private final VpExecutorContext vpExecutorContext;

    /**
     * Both clients are taken from the given context here and stored, so if that context later
     * returns different clients, this object does not see them.
     */
    VpOnlineExecutorContext(VpExecutorContext vpExecutorContext) {
        this.vpExecutorContext = vpExecutorContext;
        this.commonServiceClient = vpExecutorContext.getCommonServiceClient();
        this.vpServiceClient = vpExecutorContext.getVpServiceClient();
    }

    IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    List<SdFlashPath> getSdFlashPaths() {
        return vpServiceClient.getSdFlashPaths();
    }

    FinLogProvider getFinLogProvider() {
        return vpServiceClient.getFinLogProvider();
    }

    String getDoVedocRequestBrs() {
        return vpExecutorContext.getDoVedocRequestBrs();
    }

    CommaSeparatedValuesData getNonSumsExtensionRequestBrs() {
        return vpExecutorContext.getNonSumsExtensionRequestBrs();
    }

    IFinLogEtnSection getEtnSection() {
        // Reads the ETN section of the provider's current finlog each time it is called rather
        // than keeping a copy.
        return retrieveEtnSectionFromDataModel(getFinLogProvider().getFinLogData().getEtnSection());
    }

    private IFinLogEtnSection retrieveEtnSectionFromDataModel(IFinLogEtnSection sourceEtnSection) {
        // A null section is replaced by the one FinLogUtil creates, so callers receive that object
        // instead of null.
        if (sourceEtnSection == null) {
            return FinLogUtil.createEtnSectionWithEmptySaCodesAndTtz();
        }
        return sourceEtnSection;
    }

    File buildVpRequestDataFileName() {
        // The file name comes from the protocol manager's shared instance, not from this context's
        // own state.
        return IBProtocolManager.getManagerInstance().buildVpRequestDataFileName();
    }

    public BackendRequestData.FlashwareCalculationRequestData buildRequestData(String vin, IFinLogData finlogData, boolean doVedocRequest,
            IFinLogExtensionData finlogExtensionData, IBEVedocEcuData vedocEcuData) {
        // The factory's fourth to sixth arguments are always null here; client metadata is added
        // to the created request before it is returned.
        BackendRequestData.FlashwareCalculationRequestData requestData = getBackendRequestDataFactory()
                .createFlashwareCalculationRequestData(vin, finlogData, doVedocRequest, null, null, null, finlogExtensionData, vedocEcuData);
        new RequestClientDataUtil().addClientMetadata(requestData);
        return requestData;
    }

    private BackendRequestDataFactory getBackendRequestDataFactory() {
        return commonServiceClient.getBackendBlService().getRequestDataFactory();
    }

    public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
        // A new error presenter is created for each call; the return value is the workflow
        // behavior chosen by the user, and supportRetry is passed straight through.
        return commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
    }
}
