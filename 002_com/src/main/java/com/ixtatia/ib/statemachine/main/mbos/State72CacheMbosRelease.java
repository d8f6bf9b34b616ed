/*
 * Wires CacheMbosReleaseModule into the state machine as a main state. buildContext creates a
 * CacheMbosReleaseModuleContext with no arguments, and runModule runs CacheMbosReleaseModule on
 * it. calculateStateResult maps the ModuleResult to a StateResult with
 * State72CacheMbosReleaseStateController.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cachembosrelease.CacheMbosReleaseModule;
import com.ixtatia.ib.main.modules.cachembosrelease.CacheMbosReleaseModuleContext;
import com.ixtatia.ib.main.modules.cachembosrelease.CacheMbosReleaseModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State72CacheMbosReleaseStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 72 Cache MBOS Release.
 */
public class State72CacheMbosRelease
    extends AbstractMainState<CacheMbosReleaseModuleContext, ModuleResult> {

  /**
   * Identifier passed to the superclass. It lies between the 12150 of
   * State71CompareTargetStateWithCurrentState and the 12200 of State73DoRedocAsync.
   */
  private static final int STATE_ID = 12180;

  public State72CacheMbosRelease() {
    super(STATE_ID);
  }

  @Override
  public CacheMbosReleaseModuleContext buildContext() {
    return new CacheMbosReleaseModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(CacheMbosReleaseModuleContext moduleContext)
      throws ControlFlowException {
    // Only ControlFlowException is declared, so no checked service exception leaves this step.
    return new CacheMbosReleaseModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State72CacheMbosReleaseStateController(moduleResult).calculate();
  }
}
