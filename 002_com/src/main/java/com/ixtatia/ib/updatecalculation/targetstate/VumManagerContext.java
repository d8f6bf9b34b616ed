/*
 * Gives the VumManager the ECU data it reads from the shared services: Diogenes names, the planned
 * VUM ECUs, and the ECUs whose VUM action steps failed.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;

import java.util.List;

public class VumManagerContext {

    private final ICommonServiceClient commonServiceClient;

    public VumManagerContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    public List<IEcuBl> getPlannedVumEcus() {
        return commonServiceClient.getIbManager().getIbActionStepsManager().getPlannedVumEcus();
    }

    public List<IEcuBl> getFailedVumEcus() {
        IIbActionStep currentActionStep = commonServiceClient.getIbManager()
                                                             .getIbActionStepsManager().getCurrentActionStep();
        // Precondition: the current action step must be a VumIbActionStepContainer, or the cast
        // throws ClassCastException.
        VumIbActionStepContainer c = ((VumIbActionStepContainer) currentActionStep);
        // Each failed step adds only its first ECU, so every failed step needs at least one ECU.
        // Duplicates are removed by equals, and the returned list is unmodifiable. Example: failed
        // steps for A, A and B give [A, B].
        return c.getIbActionSteps().stream().filter(a -> !a.getActionResult().isSuccess())
                .map(a -> a.getEcus().get(0))
                .distinct()
                .toList();
    }
}
