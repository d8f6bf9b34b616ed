/*
 * Routes the pre-exchange gate decision, with both valid outcomes reported as PASSED.
 * EXCHANGE_CASE goes on to read the master ECU context, and NO_EXCHANGE_CASE goes to the ignition
 * check without exchange.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State05PreExchangeReadMasterEcuContext;
import com.ixtatia.ib.statemachine.main.mbos.State201CheckIgnitionOnWithoutExchange;

public class PreExchangeGateController implements IStateController {
    
    private final PreExchangeGateModuleResult moduleResult;
    
    public PreExchangeGateController(PreExchangeGateModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override
    public StateResult calculate() {
        switch (this.moduleResult) {
          case EXCHANGE_CASE:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State05PreExchangeReadMasterEcuContext.class,
                ModuleResultType.PASSED);
          case NO_EXCHANGE_CASE:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State201CheckIgnitionOnWithoutExchange.class,
                ModuleResultType.PASSED);
          // Any other constant is treated as an invalid state and aborts with
          // IllegalStateException naming the constant, so a new gate outcome needs its own case
          // here before it can be routed.
          default:
            throw new IllegalStateException(
                "invalid PreExchangeGateResult: " + this.moduleResult.name());
      }
    }
    
}
