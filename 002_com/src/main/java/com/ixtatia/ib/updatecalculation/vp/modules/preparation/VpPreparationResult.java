/*
 * Pairs a ModuleResult with optional control tree results. The control tree results are only set
 * on the path where the callback did not succeed by default, so the getter is empty in every other
 * case.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;

import java.util.Optional;

public class VpPreparationResult {

    private final ModuleResult moduleResult;

    /**
     * Null until setCtResultForEcus is called; exposed only as an Optional.
     */
    private ControlTreeResultsForEcus ctResultForEcus;

    VpPreparationResult(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }

    public Optional<ControlTreeResultsForEcus> getCtResultForEcus() {
        return Optional.ofNullable(ctResultForEcus);
    }

    void setCtResultForEcus(ControlTreeResultsForEcus ctResultForEcus) {
        this.ctResultForEcus = ctResultForEcus;
    }

}
