/*
 * Supplies a resolver of programming-relevant ECUs with per-ECU data from the update software
 * calculation client, plus diogenes names from the common client. It holds only these two clients,
 * and every method delegates to one of them. The per-ECU methods fetch the ECU's calculation
 * client afresh on each call, so they reflect whatever that client reports at the time.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import java.util.List;

public class ProgrammingRelevantEcuResolverContext {

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;

    public ProgrammingRelevantEcuResolverContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                                                 ICommonServiceClient commonServiceClient) {
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    public boolean isSwCalculationResultAvailable() {
        return updateSwCalculationServiceClient.isSwCalculationResultAvailable();
    }

    /**
     * Returns the calculation client's list of ECUs that have an update calculation response.
     */
    public List<IEcuBl> getEcusWithVpResponse() {
        return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
    }

    /**
     * Goes through the same per-ECU calculation client as getVpResultFor, so both answers describe
     * the same ECU entry.
     */
    public boolean isProgrammingRecommended(final IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended();
    }

    public FlashwareUpdateCalculationResult getVpResultFor(final IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu).getFlashwareUpdateCalculationResult();
    }

    /**
     * The diogenes name comes from the common client, not from the calculation client.
     */
    public String getDiogenesName(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
