/*
 * Collects the per-ECU inputs that FlashwareFilter needs from two service clients. The ECU list,
 * new flashwares, fitting target-state software and DTL come from the VUI client. Current
 * flashware ids and the ECU name come from the common client. Each getter looks up the ECU's
 * client again and stores nothing, so repeated calls repeat the lookups and rebuild their results.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FlashwareFilterContext {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilterContext.class);

    private final IVuiServiceClient vuiServiceClient;
    private final ICommonServiceClient commonServiceClient;

    public FlashwareFilterContext(IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient) {
        this.vuiServiceClient = vuiServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    public List<IEcuBl> getEcus() {
    	return vuiServiceClient.getEcusWithUpdateCalculationResponse();
    }

    public List<String> getCurrentFlashSwsFor(IEcuBl ecu) {
        // An EcuContextException is logged as a warning and becomes an empty list, which
        // FlashwareFilter treats like an ECU with no current flashwares.
        try {
            EcuContext context = getCommonEcuServiceClientFor(ecu).getContext();
            return context.getFwSnrList().stream().map(ecuContextFlashware -> ecuContextFlashware.getFlashWareId()).collect(Collectors.toList());
        } catch (EcuContextException e) {
            logger.warn(e.getMessage(), e);
            return Lists.newArrayList();
        }
    }

    public List<IFlashWare> getNewFlashWaresFor(IEcuBl ecu) {
        // Expects the ECU's flash data container to be available; the identity map only collects
        // the FlashWareList entries into a new list typed as IFlashWare.
        FlashWareList newFlashWares = getVuiEcuServiceClientFor(ecu).getFlashDataContainer().get().getNewFlashWares();
        return newFlashWares.stream().map(f -> f).collect(Collectors.toList());
    }

    public List<FittingFwInfo> getFittingFwInfosFor(IEcuBl ecu) {
        List<TargetStateEcuApplication> fittingFlashWares = getVuiEcuServiceClientFor(ecu).getFittingSws();
        // A new builder runs on every call, so an IllegalStateException for missing flashware meta
        // reaches the caller from here.
        return new FittingFwInfosBuilder(getDiogenesName(ecu), fittingFlashWares).build();
    }

    public String getDiogenesName(IEcuBl ecu) {
        // The same name labels the builder's log lines and is the first argument of each FwInfo.
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    public Optional<TargetStateEcuDtl> getDtl(IEcuBl ecu) {
        return getVuiEcuServiceClientFor(ecu).getDtl();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IVuiEcuServiceClient getVuiEcuServiceClientFor(IEcuBl ecu) {
        return vuiServiceClient.getVuiEcuServiceClientFor(ecu);
    }
}
