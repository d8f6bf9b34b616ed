/*
 * State 61600 of the VUM flow runs the start module. The context from its builder is passed to
 * StartVumModule, and the returned ModuleResult goes to State30StartVumController to choose the
 * next StateResult.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State30StartVumController;
import com.ixtatia.ib.vum.modules.startVum.StartVumModule;
import com.ixtatia.ib.vum.modules.startVum.StartVumModuleContext;
import com.ixtatia.ib.vum.modules.startVum.StartVumModuleContextBuilder;

public class State30ExecuteVuiOnVum extends AbstractVumState<StartVumModuleContext, ModuleResult> {

  private static final int STATE_ID = 61600; 

  public State30ExecuteVuiOnVum() {
    super(STATE_ID);
  }

  @Override
  public StartVumModuleContext buildContext() {
    return new StartVumModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(StartVumModuleContext context) {
    return new StartVumModule(context).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    // All routing decisions for this state sit in the controller, and this class adds none of its
    // own.
    return new State30StartVumController(moduleResult).calculate(); 
  }
  
}
