/*
 * Runs the preparation step as a module by delegating run to a context supplied at construction.
 */
package com.ixtatia.ib.vum.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;

public class VumPreparationModule implements IModule<ModuleResult> {

    private final VumPreparationModuleContext moduleContext;

    public VumPreparationModule(final VumPreparationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        // Any exception thrown here propagates out of run; otherwise the result is always PASSED.
        moduleContext.doSomething();

        return new ModuleResult(ModuleResultType.PASSED);
    }

}
