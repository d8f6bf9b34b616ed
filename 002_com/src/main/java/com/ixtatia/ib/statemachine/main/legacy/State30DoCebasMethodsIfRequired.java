/*
 * Runs the CEBAS step of the main state machine: buildContext builds a fresh module context,
 * runModule runs up to two modules in turn against that one context, and calculateStateResult
 * hands the outcome to DoCebasMethodsController, which either continues to
 * State35InitProgRelevantStaticDepandantEcus or exits the runner. The second module runs only if
 * the first one passed, and both are skipped when no CEBAS is present.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsIfRequiredModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsIfRequiredModuleContextBuilder;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredModule;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredTargetModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.DoCebasMethodsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Runs the CEBAS methods, if a CEBAS is present.
 */
public class State30DoCebasMethodsIfRequired extends AbstractMainState<CebasMethodsIfRequiredModuleContext, ModuleResult> {

  /**
   * state id.
   */
  private static final int STATE_ID = 11500;

  /**
   * Create the State30DoCebasMethodsIfRequired.
   */
  public State30DoCebasMethodsIfRequired() {
    super(STATE_ID);
  }

  @Override
  public CebasMethodsIfRequiredModuleContext buildContext() {
    return new CebasMethodsIfRequiredModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(final CebasMethodsIfRequiredModuleContext moduleContext) throws ControlFlowException {
    ModuleResult result;
    // Without a CEBAS neither module runs, and the method falls through to a plain PASSED result,
    // so the controller sees a passed outcome.
    if (moduleContext.isCebasPresent()) {
      /* Run the module target phase */
      result = new DoCebasMethodsIfRequiredTargetModule(moduleContext).run();

      /* Return the module result, if module failed */
      if (result.getType() != ModuleResultType.PASSED) {
        // A non-PASSED target phase is returned unchanged, so the second module never runs on this
        // context.
        return result;
      }

      // The main module reuses the same context the target phase worked on; its own non-PASSED
      // result is passed straight back below.
      result = new DoCebasMethodsIfRequiredModule(moduleContext).run();

      if (result.getType() != ModuleResultType.PASSED) {
        return result;
      }
    }

    // The passing results of both modules are dropped here; a new PASSED result is returned
    // whether or not a CEBAS was present.
    return new ModuleResult(ModuleResultType.PASSED);
  }

  @Override
  public StateResult calculateStateResult(final ModuleResult moduleResult) {
    return new DoCebasMethodsController(moduleResult).calculate();
  }
}
