/*
 * Wires DtlUpdateModule into the state machine as a target-state state. A DtlUpdateModuleContext
 * built with no arguments goes into a new DtlUpdateModule, and State63DtlUpdateController maps the
 * returned ModuleResult to a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.dtlupdate.DtlUpdateModule;
import com.ixtatia.ib.main.modules.dtlupdate.DtlUpdateModuleContext;
import com.ixtatia.ib.main.modules.dtlupdate.DtlUpdateModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State63DtlUpdateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State63DtlUpdate
    extends AbstractTargetStateState<DtlUpdateModuleContext, ModuleResult> {

  private static final int STATE_ID = 70950;

  public State63DtlUpdate() {
    super(STATE_ID);
  }

  @Override
  public DtlUpdateModuleContext buildContext() {
    // The builder takes no arguments, so nothing from this state shapes the context.
    return new DtlUpdateModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(DtlUpdateModuleContext moduleContext)
      throws ControlFlowException {
    // A fresh module is created on each call, and no module instance is kept between runs.
    return new DtlUpdateModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State63DtlUpdateController(moduleResult).calculate();
  }

}
