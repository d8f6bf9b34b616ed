/*
 * Reads the CS value through GetByServiceModule. The context comes from
 * GetByServiceModuleContextBuilderCS; GetScnByServiceControllerCS maps the ModuleResult to a
 * StateResult. It uses the same module and context type as the MBSNR, VIN and SCN states.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getbyservice.context.GetByServiceModuleContextBuilderCS;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.ixtatia.ib.scn.modules.getbyservice.module.GetByServiceModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetScnByServiceControllerCS;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State104GetCsByService
        extends AbstractScnState<IGetByServiceModuleContext, ModuleResult> {


    /**
     * Id 50600, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50600;

    public State104GetCsByService() {
        super(STATE_ID);
    }

    @Override
    public IGetByServiceModuleContext buildContext() {
        return new GetByServiceModuleContextBuilderCS().build();
    }

    @Override
    public ModuleResult runModule(IGetByServiceModuleContext moduleContext) throws ControlFlowException {
        // A new module per call; a ControlFlowException from run reaches the caller unchanged.
        return new GetByServiceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The CS controller is the only place that judges this result.
        return new GetScnByServiceControllerCS(moduleResult).calculate();
    }

}
