/*
 * Holds a module result together with a VP module result that may be absent. The constructor takes
 * the VP part first; it is handed out wrapped in an Optional, and the other result is returned as
 * stored.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.updatecalculation.vp.modules.VpModuleResult;

import java.util.Optional;

public class DoVpResult {

    private final ModulResult modulResult;
    private final VpModuleResult vpModuleResult;

    public DoVpResult(VpModuleResult moduleResult, ModulResult modulResult) {
        vpModuleResult = moduleResult;
        this.modulResult = modulResult;
    }

    public ModulResult getModulResult() {
        return modulResult;
    }

    public Optional<VpModuleResult> getVpModuleResult() {
        return Optional.ofNullable(vpModuleResult);
    }
}
