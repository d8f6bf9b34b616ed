/*
 * Gives the VP modules access to the VP and common service clients for one fixed ECU. Values tied
 * to that ECU, such as its name and authoring access, are looked up on each call through the
 * common client's per-ECU client. It also builds the executor and a VP module context on request.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

public class DoVpModuleContext {

    private final IEcuBl ecuBl;
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * The builder is kept instead of a built context, so getVpModuleContext() builds a new
     * VpModuleContext on every call.
     */
    private final VpModuleContextBuilder vpModuleContextBuilder;

    DoVpModuleContext(
            IEcuBl ecuBl, 
            IVpServiceClient vpServiceClient, 
            ICommonServiceClient commonServiceClient, 
            VpModuleContextBuilder vpWorkingDataContext) {
        
        this.ecuBl = ecuBl;
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.vpModuleContextBuilder = vpWorkingDataContext;
    }

    public IVpServiceClient getVpServiceClient() {
        return vpServiceClient;
    }

    public IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

    /**
     * Returns the same client as getVpServiceClient().
     */
    public IVpServiceClient getVpClientService() {
        return vpServiceClient;
    }

    public IEcuBl getInitialMasterEcu() {
        return commonServiceClient.getInitialMasterEcu();
    }

    public IFinLogData getFinLogData() {
        return vpServiceClient.getFinLogData();
    }

    public VpModuleContext getVpModuleContext() {
        return vpModuleContextBuilder.build();
    }

    public String getDiogenesName() {
        // Resolved through the per-ECU client of the ECU passed to the constructor.
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public IIbIndiaAuthoringDataAccess getAuthoringAccess() {
        return getCommonEcuServiceClient().getAuthoringAccess();
    }
    
    /** 
     * Creates and returns an executor which fulfills the current VP method.
     * 
     * @return
     * @throws VpExecutorException
     */
    IVpExecutor createVpExecutor() throws VpExecutorException {
        // A new executor context is built on each call; the factory validates it and picks the
        // online or fallback executor from its VP method.
        VpExecutorContext vpExecutorContext = new VpExecutorContext(vpServiceClient, commonServiceClient);
        return IVpExecutor.Factory.createExecutor(vpExecutorContext);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
    }
    
    public EcuUtilityContext getEcuUtilityContext() {
        return commonServiceClient.getEcuUtilityContext();
    }
}
