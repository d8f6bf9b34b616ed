/*
 * Holds the single outcome of SaveAndLogUserDataModule, which maps to a PASSED ModuleResult
 * created once when the enum loads.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;

public enum SaveAndLogUserDataModuleResult {
    CONTINUE_NEXTSTATE_OK(new ModuleResult(ModuleResultType.PASSED));

    private final ModuleResult moduleResult;

    SaveAndLogUserDataModuleResult(ModuleResult moduleResult) { this.moduleResult = moduleResult; }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }
}
