package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.util.StepsPlannerEcu;

import java.util.List;

/**
 * Result of a steps planner ECU list builder.<br><br> Contains the list of {@link StepsPlannerEcu} used to create the action steps. <br><br>
 * Additionally it contains the Ecus which are not planned for programming or coding.
 */
public class StepsPlannerEcuListBuilderResult {
    private final List<StepsPlannerEcu> stepsPlannerEcus;
    private final List<IEcuBl> ecusNotPlannedForProgramming;
    private final List<IEcuBl> ecusNotPlannedForCoding;

    /**
     * Lists are stored as passed, not copied. The two not-planned lists end up in
     * IbActionStepsResult and are iterated when necessity is set, so they must be non-null; pass
     * empty lists when nothing was left out.
     */
    public StepsPlannerEcuListBuilderResult(List<StepsPlannerEcu> stepsPlannerEcus, List<IEcuBl> ecusNotPlannedForProgramming, List<IEcuBl> ecusNotPlannedForCoding) {
        this.stepsPlannerEcus = stepsPlannerEcus;
        this.ecusNotPlannedForProgramming = ecusNotPlannedForProgramming;
        this.ecusNotPlannedForCoding = ecusNotPlannedForCoding;
    }

    /**
     * @return {@code List} of Ecus used to create the action steps
     */
    public List<StepsPlannerEcu> getStepsPlannerEcus() {
        return stepsPlannerEcus;
    }

    /**
     * @return {@code List} of ecus not planned for programming
     */
    public List<IEcuBl> getEcusNotPlannedForProgramming() {
        return ecusNotPlannedForProgramming;
    }

    /**
     * @return {@code List} of ecus not planned for coding
     */
    public List<IEcuBl> getEcusNotPlannedForCoding() {
        return ecusNotPlannedForCoding;
    }
}
