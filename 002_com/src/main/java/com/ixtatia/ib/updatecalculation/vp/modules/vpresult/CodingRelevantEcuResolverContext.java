/*
 * Gathers what a resolver of coding-relevant ECUs needs from three service clients: whether a
 * software calculation result exists, which ECUs have an update calculation response, each ECU's
 * diogenes name, and whether an ECU has coding demand. It keeps no state beyond the three clients
 * passed in, and every method delegates to one of them. hasCodingDemand calls getDiogenesName
 * first because the coding instruction lookup is keyed by that name. isMbos passes the common
 * client's flag through unchanged.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

import java.util.List;
import java.util.Optional;

public class CodingRelevantEcuResolverContext {

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final ITsServiceClient tsServiceClient;

    public CodingRelevantEcuResolverContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            ICommonServiceClient commonServiceClient, ITsServiceClient tsServiceClient) {

        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.tsServiceClient = tsServiceClient;
    }

    public boolean isSwCalculationResultAvailable() {
        return updateSwCalculationServiceClient.isSwCalculationResultAvailable();
    }

    public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
        return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
    }

    /**
     * Reads coding demand from the target-state client's current software update instruction
     * response, keyed by the ECU's diogenes name. Only a present true yields true. An empty
     * Optional, meaning no entry for that name, yields false, and so does an explicit false.
     */
    public boolean hasCodingDemand(final IEcuBl ecu) {
        final String diogenesName = getDiogenesName(ecu);
        final ISwUpdateInstructionResponse swUpdateInstructionResponse = tsServiceClient.getSwUpdateInstructionResponse();
        final ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();
        final Optional<Boolean> hasCodingDemandOpt = codingInstResp.hasCodingDemand(diogenesName);
        if (hasCodingDemandOpt.isPresent() && hasCodingDemandOpt.get()) {
            return true;
        } else {
            return false;
        }
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * Each call asks the common client afresh for the per-ECU client; nothing is cached here.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    public boolean isMbos(){
        return commonServiceClient.isMbos();
    }
}
