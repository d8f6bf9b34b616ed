/*
 * Initial job-documentation step: it always re-enables tab changes and returns null.
 */
package com.ixtatia.ib.main.modules.jobdocu.initialsteps;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.types.IbBusinessCase;

public class JobDocuInitialStepsModule implements IModule<Void> {

    private final JobDocuInitialStepsModuleContext moduleContext;

    public JobDocuInitialStepsModule(JobDocuInitialStepsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public Void run() {
        moduleContext.setTabChangeAllowed(true);
        IbBusinessCase processBusinessCase = moduleContext.getProcessBusinessCase();
        // EXCHANGE leaves the normal state untouched, while any other case, including a null
        // business case, resets it.
        if (IbBusinessCase.EXCHANGE != processBusinessCase) {
            moduleContext.setNormalState();
        }
        return null;
    }
}
