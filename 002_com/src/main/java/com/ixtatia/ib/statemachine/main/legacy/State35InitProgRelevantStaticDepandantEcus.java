/*
 * Defines the main-machine state that initializes the programming-relevant static dependant ECUs.
 * Each buildContext call takes its context from a fresh builder, and runModule hands the whole
 * step to InitProgRelevantStaticDepandantEcusModule. calculateStateResult then passes that
 * module's typed result to InitProgRelevantStaticDepandantEcusController, which continues to
 * State40GatePreFlash only when the result type names that state and otherwise exits the runner.
 * Unlike the CEBAS state, this state has no branch of its own, so all decisions sit in the module
 * and the controller.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModule;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleContext;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleContextBuilder;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.InitProgRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Initializes the programming relevant static dependant ECUs.
 */
public class State35InitProgRelevantStaticDepandantEcus
    extends AbstractMainState<InitProgRelevantStaticDepandantEcusModuleContext, InitProgRelevantStaticDepandantEcusModuleResult> {
  
  /**
   * state id.
   */
  private static final int STATE_ID = 10700;
  
  /**
   * Create the State35InitProgRelevantStaticDepandantEcus.
   */
  public State35InitProgRelevantStaticDepandantEcus() {
    // The state id is a fixed constant, 10700, and does not follow the 35 in the class name.
    super(STATE_ID);
  }
  
  @Override
  public InitProgRelevantStaticDepandantEcusModuleContext buildContext() {
    return new InitProgRelevantStaticDepandantEcusModuleContextBuilder().build();
  }
  
  @Override
  public InitProgRelevantStaticDepandantEcusModuleResult runModule(
      final InitProgRelevantStaticDepandantEcusModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
    // A ControlFlowException or EcuBlServiceException from the module is not caught here and
    // propagates to whoever calls runModule.
    return new InitProgRelevantStaticDepandantEcusModule(moduleContext).run();
  }
  
  @Override
  public StateResult calculateStateResult(final InitProgRelevantStaticDepandantEcusModuleResult moduleResult) {
    return new InitProgRelevantStaticDepandantEcusController(moduleResult).calculate();
  }
}
