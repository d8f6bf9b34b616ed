/*
 * Pairs a run's ModulResult, fixed at construction, with control-tree results that stay absent
 * until setCtResultForEcus is called.
 */
package com.ixtatia.ib.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;

import java.util.Optional;

public class PreFlashwareCopyModuleResult {
    private final ModulResult modulResult;
    private ControlTreeResultsForEcus ctResultForEcus;
    
    public PreFlashwareCopyModuleResult(ModulResult modulResult) {
        this.modulResult = modulResult;    
    }
    
    public ModulResult getModulResult() {
        return this.modulResult;
    }
    
    public Optional<ControlTreeResultsForEcus> getCtResultForEcus() {
        // ofNullable turns an unset or null value into an empty Optional.
        return Optional.ofNullable(this.ctResultForEcus);
    }
    
    public void setCtResultForEcus(ControlTreeResultsForEcus ctResultForEcus) {
        this.ctResultForEcus = ctResultForEcus;
    }
}
