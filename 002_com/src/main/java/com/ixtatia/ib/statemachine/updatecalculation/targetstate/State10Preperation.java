/*
 * Defines one target-state step by filling in the base state's three hooks. The first builds a
 * preparation module context from a fresh builder, the second runs a new preparation module on
 * that context, and the third lets a new controller turn the module result into the state result.
 * Each hook creates its own helper, so no state is kept between calls.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State10PreparationController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModuleContextBuilder;

public class State10Preperation extends AbstractTargetStateState<TsPreparationModuleContext, ModuleResult> {
    /**
     * Passed to the base class as this state's identifier.
     */
    private static final int STATE_ID = 70200;
    
    
    public State10Preperation() {
        super(STATE_ID);
    }

    @Override
    public TsPreparationModuleContext buildContext() {
        return new TsPreparationModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(TsPreparationModuleContext c) {
        return new TsPreparationModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult m) {
        return new State10PreparationController(m).calculate();
    }

}
