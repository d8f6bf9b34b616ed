/*
 * Fetches the MBSNR value through the shared GetByServiceModule.
 * GetByServiceModuleContextBuilderMBSNR builds the context and GetScnByServiceControllerMBSNR
 * turns the module result into the StateResult. State102 to State104 use the same module and
 * context type, differing only in builder and controller.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getbyservice.context.GetByServiceModuleContextBuilderMBSNR;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.ixtatia.ib.scn.modules.getbyservice.module.GetByServiceModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetScnByServiceControllerMBSNR;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State101GetMbSnrByService extends
        AbstractScnState<IGetByServiceModuleContext, ModuleResult> {

    /**
     * Id 50300, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50300;

    public State101GetMbSnrByService() {
        super(STATE_ID);
    }



    @Override
    public IGetByServiceModuleContext buildContext() {
        return new GetByServiceModuleContextBuilderMBSNR().build();
    }

    @Override
    public ModuleResult runModule(IGetByServiceModuleContext moduleContext)
            throws ControlFlowException {
        // The same generic module serves all four get-by-service states; which value is fetched is
        // fixed by the context built above.
        return new GetByServiceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The MBSNR-specific controller decides success or failure from the shared result type.
        return new GetScnByServiceControllerMBSNR(moduleResult).calculate();
    }
}
