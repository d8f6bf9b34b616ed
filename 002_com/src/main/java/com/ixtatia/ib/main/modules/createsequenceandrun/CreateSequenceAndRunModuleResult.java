/*
 * Pairs the ModuleResult that CreateSequenceAndRunModule records as the RunSequenceModule task
 * result with the CreateSequenceAndRunModuleResultType outcome it returns to its caller.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.ModuleResult;

public class CreateSequenceAndRunModuleResult {
    private final ModuleResult moduleResult;
    private final CreateSequenceAndRunModuleResultType result;

    public CreateSequenceAndRunModuleResult(ModuleResult moduleResult, CreateSequenceAndRunModuleResultType result) {
        this.moduleResult = moduleResult;
        this.result = result;
    }

    public CreateSequenceAndRunModuleResultType getResult() {
        return result;
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }
}
