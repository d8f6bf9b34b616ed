/*
 * Immutable pairing of the planned IbActionSteps with the ECUs the planner left out of programming
 * and out of coding; IbActionStepsManagerCreatorContext returns the steps and feeds the two lists
 * into necessity handling.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;

import java.util.List;

public class IbActionStepsResult {
    private final IbActionSteps ibActionSteps;
    private final List<IEcuBl> ecusNotPlannedForProgramming;
    private final List<IEcuBl> ecusNotPlannedForCoding;

    /**
     * The lists are stored as given, without copying, so any later change made by the caller shows
     * through the getters.
     */
    public IbActionStepsResult(IbActionSteps ibActionSteps, List<IEcuBl> ecusNotPlannedForProgramming, List<IEcuBl> ecusNotPlannedForCoding) {
        this.ibActionSteps = ibActionSteps;
        this.ecusNotPlannedForProgramming = ecusNotPlannedForProgramming;
        this.ecusNotPlannedForCoding = ecusNotPlannedForCoding;
    }

    public IbActionSteps getIbActionSteps() {
        return ibActionSteps;
    }

    public List<IEcuBl> getEcusNotPlannedForProgramming() {
        return ecusNotPlannedForProgramming;
    }

    public List<IEcuBl> getEcusNotPlannedForCoding() {
        return ecusNotPlannedForCoding;
    }
}
