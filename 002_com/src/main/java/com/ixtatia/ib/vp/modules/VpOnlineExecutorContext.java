/*
 * Gives the online VP executor what it needs from a VpExecutorContext. Vehicle data, backend
 * request building and error dialogs come through the common service client. Flash paths and the
 * finlog provider come through the VP service client. The model-range settings come from the
 * executor context itself.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.types.SdFlashPath;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;

class VpOnlineExecutorContext {

    private final ICommonServiceClient commonServiceClient;
    private final IVpServiceClient vpServiceClient;
    private final VpExecutorContext vpExecutorContext;

    VpOnlineExecutorContext(VpExecutorContext vpExecutorContext) {
        this.vpExecutorContext = vpExecutorContext;
        // The clients are taken once at construction; the data they return is fetched again on
        // every getter call.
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
        // Read from the current finlog on each call, so it reflects data merged in by earlier
        // backend responses.
        return retrieveEtnSectionFromDataModel(getFinLogProvider().getFinLogData().getEtnSection());
    }

    private IFinLogEtnSection retrieveEtnSectionFromDataModel(final IFinLogEtnSection sourceEtnSection) {
        if (sourceEtnSection == null) {
            // A null section is replaced with one built by FinLogUtil, so the VeDoc calculator
            // receives a section object here.
            return FinLogUtil.createEtnSectionWithEmptySaCodesAndTtz();
        }
        return sourceEtnSection;
    }

    File buildVpRequestDataFileName() {
        return IBProtocolManager.getManagerInstance().buildVpRequestDataFileName();
    }

    /**
     * The runnable is only wrapped into a named thread; starting and joining it is left to the
     * caller.
     */
    public Thread createIbFinlogEncryptionThread(VpOnlineExecutor.CreateEncryptedFinlogRequestDataRunnable createRunnable) {
        return ThreadUtil.createIbThread(createRunnable, "Finlog Encryption Thread");
    }

    public BackendRequestData.FlashwareCalculationRequestData buildRequestData(
            final String vin, final IFinLogData finlogData, final boolean doVedocRequest, final IFinLogExtensionData finlogExtensionData,
            final IBEVedocEcuData vedocEcuData) {
        // The three null arguments stay unset for the online calculation; only VIN, finlog, VeDoc
        // flag, extension data and VeDoc ECU data are supplied.
        return getBackendRequestDataFactory()
                .createFlashwareCalculationRequestData(vin, finlogData, doVedocRequest, null, null, null, finlogExtensionData, vedocEcuData);
    }

    private BackendRequestDataFactory getBackendRequestDataFactory() {
        return commonServiceClient.getBackendBlService().getRequestDataFactory();
    }

    public WorkflowBehavior showErrorAndWait(final IbError ibError, final boolean supportRetry) throws ControlFlowException {
        // A new presenter is created per error; the call blocks until the user responds, and the
        // user's choice is returned.
        return commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
    }
}
