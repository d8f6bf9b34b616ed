/*
 * Final target-state step. It has the context initialize the target-state result container, then
 * records a PASSED result under TS_POST and returns it.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.postts;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostTargetStateRequestModule implements IModule<ModuleResult> {

  /** The context. */
  private final PostTargetStateRequestContext context;

  /**
   * Instantiates a new post target state request module.
   *
   * @param context the context
   */
  public PostTargetStateRequestModule(final PostTargetStateRequestContext context) {
    this.context = context;
  }

  /* (non-Javadoc)
   * @see com.ixtatia.ib.common.IModule#run() */
  @Override
  public ModuleResult run() throws ControlFlowException {
    // Initialization comes first. If it throws a ControlFlowException, run exits before any
    // TS_POST result is created or recorded.
    context.initializeTsResultContainer();
    // Once initialization returns normally, the result is always PASSED. No other outcome is
    // produced here.
    final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

    context.addResult(TargetStateTask.TS_POST, moduleResult);
    return moduleResult;
  }

}
