/*
 * Tidy-up state of the VUM flow with id 69800, the highest of the VUM state ids shown. It builds a
 * TidyUpModuleContext, runs TidyUpModule on it, and lets TidyUpController derive the StateResult
 * from the module's outcome.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.TidyUpController;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModule;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModuleContext;
import com.ixtatia.ib.vum.modules.tidyup.TidyUpModuleContextBuilder;

public class State99TidyUp extends AbstractVumState<TidyUpModuleContext, ModuleResult> {

  private static final int STATE_ID = 69800; 

  public State99TidyUp() {
    super(STATE_ID);
  }

  @Override
  public TidyUpModuleContext buildContext() {
    return new TidyUpModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(TidyUpModuleContext ignore) {
    // The given context is passed unchanged to the module.
    return new TidyUpModule(ignore).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new TidyUpController(moduleResult).calculate();
  }
  
}
