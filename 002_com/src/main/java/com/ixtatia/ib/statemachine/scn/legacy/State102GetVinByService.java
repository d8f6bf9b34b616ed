/*
 * Reads the VIN through GetByServiceModule. It builds its context with
 * GetByServiceModuleContextBuilderVIN, runs the module, and lets GetScnByServiceControllerVIN map
 * the ModuleResult to a StateResult. It shares module and context type with the MBSNR, SCN and CS
 * states.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getbyservice.context.GetByServiceModuleContextBuilderVIN;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.ixtatia.ib.scn.modules.getbyservice.module.GetByServiceModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetScnByServiceControllerVIN;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State102GetVinByService extends AbstractScnState<IGetByServiceModuleContext, ModuleResult> {


    /**
     * Id 50400, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50400;

    public State102GetVinByService() {
        super(STATE_ID);
    }

    @Override
    public IGetByServiceModuleContext buildContext() {
        return new GetByServiceModuleContextBuilderVIN().build();
    }

    @Override
    public ModuleResult runModule(IGetByServiceModuleContext moduleContext) throws ControlFlowException {
        // A fresh module per run; ControlFlowException from it is not caught here.
        return new GetByServiceModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The VIN controller alone interprets the result.
        return new GetScnByServiceControllerVIN(moduleResult).calculate();
    }

}
