/*
 * Preparation state of the VUM flow with state id 61200. Its three overrides form a chain by type:
 * the built context feeds the preparation module, and the module's result is handed to a
 * controller that picks the next StateResult.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State20TransferVuiToVumController;
import com.ixtatia.ib.vum.modules.preparation.VumPreparationModule;
import com.ixtatia.ib.vum.modules.preparation.VumPreparationModuleContext;
import com.ixtatia.ib.vum.modules.preparation.VumPreparationModuleContextBuilder;

public class State20Preparation extends AbstractVumState<VumPreparationModuleContext, ModuleResult> {

  private static final int STATE_ID = 61200; 

  public State20Preparation() {
    super(STATE_ID);
  }

  @Override
  public VumPreparationModuleContext buildContext() {
    // A fresh context is built on each call through the builder, using no arguments from this
    // state.
    return new VumPreparationModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(VumPreparationModuleContext context) {
    return new VumPreparationModule(context).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State20TransferVuiToVumController(moduleResult).calculate() ;
  }
  
}
