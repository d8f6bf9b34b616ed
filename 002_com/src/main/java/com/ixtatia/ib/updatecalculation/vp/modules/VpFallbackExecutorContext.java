/*
 * Gives the fallback executor access to the vehicle data, to presenter creation and to flagging
 * the exf files of enabled ECUs as used for the fallback. It does all of this through the common
 * and VP service clients it takes from a VpExecutorContext at construction.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.stream.Collectors;

public class VpFallbackExecutorContext {

    private static final IBProtocol logger =
            IBProtocol.getLogger(VpFallbackExecutorContext.class);
    private final ICommonServiceClient commonServiceClient;
    private final IVpServiceClient vpServiceClient;

    /**
     * Copies the two clients out of the given context into final fields, so clients set on that
     * context later are not picked up.
     */
    VpFallbackExecutorContext(final VpExecutorContext vpExecutorContext) {
        commonServiceClient = vpExecutorContext.getCommonServiceClient();
        vpServiceClient = vpExecutorContext.getVpServiceClient();
    }

    IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    IVpFallbackPresenter createVpFallbackPresenter(final VpFallbackContext vpFallbackContext) {
        return vpServiceClient.createVpFallbackPresenter(vpFallbackContext);
    }

    /**
     * Walks the enabled IB scope ECUs and flags each one through its authoring access. A
     * DataAccessException on one ECU is logged and the loop moves on to the next, but a
     * ControlFlowException is not caught and ends the method. With no enabled ECUs the method only
     * logs a count of 0.
     */
    public void flagExfFilesAsUsedForVpFallback() throws ControlFlowException {
        final List<IEcuBl> ecus = commonServiceClient.getEnabledIbScopeEcus();
        logger.debug("Set value of atom 'usedFallbackFile' to true for '" + ecus.size() + "' ecu(s): "
                + getDiogenesNames(ecus));
        for (IEcuBl ecu : ecus) {
            try {
                commonServiceClient.getCommonEcuServiceClientFor(ecu).getAuthoringAccess()
                        .flagExfFilesAsUsedForVpFallback();
            }
            catch (DataAccessException e) {
                logger.error("Failed to set value of atom 'usedFallbackFile' to true for ecu: "
                        + getDiogenesName(ecu), e);
            }
        }
    }

    /**
     * Map ECUs to their diogenes names.
     *
     * @param ecus list of ECUs
     * @return diogenes names as strings
     */
    private List<String> getDiogenesNames(final List<IEcuBl> ecus) {
        // Used only to build the debug message; each name is looked up through that ECU's common
        // ECU service client.
        return ecus.stream()
                .map(e -> getDiogenesName(e))
                .collect(Collectors.toList());
    }

    private String getDiogenesName(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
