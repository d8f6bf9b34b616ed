/*
 * Wires SetCacheModule into the state machine as a main state. A context from
 * SetCacheModuleContextBuilder is run through a new SetCacheModule, and SetCacheController turns
 * the resulting ModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModule;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModuleContext;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.SetCacheController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 73 Set Cache.
 */
public class State73SetCache
    extends AbstractMainState<SetCacheModuleContext, ModuleResult> {

  /**
   * Identifier handed to the superclass. It differs from the 12200 of State73DoRedocAsync even
   * though both class names carry 73.
   */
  private static final int STATE_ID = 12300;

  public State73SetCache() {
    super(STATE_ID);
  }

  @Override
  public SetCacheModuleContext buildContext() {
    return new SetCacheModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(SetCacheModuleContext moduleContext)
      throws ControlFlowException {
    return new SetCacheModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new SetCacheController(moduleResult).calculate();
  }
}
