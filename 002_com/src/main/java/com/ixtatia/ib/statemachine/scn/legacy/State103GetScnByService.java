/*
 * Reads the SCN through GetByServiceModule. The context comes from
 * GetByServiceModuleContextBuilderSCN, and GetScnByServiceControllerSCN converts the module's
 * ModuleResult into the StateResult. It differs from the other get-by-service states only in that
 * builder and controller pair.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getbyservice.context.GetByServiceModuleContextBuilderSCN;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.ixtatia.ib.scn.modules.getbyservice.module.GetByServiceModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetScnByServiceControllerSCN;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State103GetScnByService
        extends AbstractScnState<IGetByServiceModuleContext, ModuleResult> {


    /**
     * Id 50500, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50500;

    public State103GetScnByService() {
        super(STATE_ID);
    }

    @Override
    public IGetByServiceModuleContext buildContext() {
        return new GetByServiceModuleContextBuilderSCN().build();
    }

    @Override
    public ModuleResult runModule(IGetByServiceModuleContext moduleContext) throws ControlFlowException {
        // Shared module; the SCN-specific behaviour comes entirely from the built context.
        return new GetByServiceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The SCN controller maps the generic ModuleResult to this state's outcome.
        return new GetScnByServiceControllerSCN(moduleResult).calculate();
    }

}
