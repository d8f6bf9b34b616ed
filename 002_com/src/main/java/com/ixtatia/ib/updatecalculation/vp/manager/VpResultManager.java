/*
 * Keeps the overall VP status in its own field, which is null until setVpStatus is called. It
 * reaches the result container and the per-ECU section results through the session context passed
 * in at construction.
 */
package com.ixtatia.ib.updatecalculation.vp.manager;

import com.ixtatia.ib.common.session.VpResultManagerContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

public class VpResultManager {
    private VpStatusResult vpStatus;

    private final VpResultManagerContext context;


    public VpResultManager(VpResultManagerContext vpResultManagerContext) {
        this.context = vpResultManagerContext;
    }

    VpResultContainer getVpResultContainer() {
        return this.context.getVpProcessResultContainer();
    }

    void setVpStatus(VpStatusResult vpStatus) {
        this.vpStatus = vpStatus;
    }

    VpStatusResult getVpStatus() {
        return vpStatus;
    }

    void setVpEcuSectionResultFor(IEcuBl ecu, VpEcuSectionResult vpEcuSectionResult) {
        // Writes into the VP ECU manager that the context returns at call time, not one held by
        // this class.
        context.getVpEcuManager().setVpEcuSectionResultFor(ecu, vpEcuSectionResult);

    }

}
