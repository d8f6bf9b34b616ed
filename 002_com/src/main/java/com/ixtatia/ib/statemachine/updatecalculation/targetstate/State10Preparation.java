/*
 * Defines the target-state preparation step with state ID 70200. The three overrides form a typed
 * chain: buildContext makes the TsPreparationModuleContext that runModule takes, and runModule
 * returns the ModuleResult that calculateStateResult hands to State10PreparationController.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State10PreparationController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.preparation.TsPreparationModuleContextBuilder;

public class State10Preparation extends AbstractTargetStateState<TsPreparationModuleContext, ModuleResult> {
    /**
     * This value is passed to the base constructor. The target-state IDs shown here are all
     * distinct: 70200, 70250, 70260, 70270, 70300 and 70700.
     */
    private static final int STATE_ID = 70200;

    public State10Preparation() {
        super(STATE_ID);
    }

    @Override
    public TsPreparationModuleContext buildContext() {
        // A new builder on each call gives every run its own context.
        return new TsPreparationModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final TsPreparationModuleContext c) {
        return new TsPreparationModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult m) {
        // A fresh controller on each call, holding only this result.
        return new State10PreparationController(m).calculate();
    };
}
