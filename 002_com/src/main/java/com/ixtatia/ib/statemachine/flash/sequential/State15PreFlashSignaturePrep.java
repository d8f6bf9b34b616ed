/*
 * Builds the signature module context, runs the module on it, and lets the signature controller
 * turn the generic ModuleResult into the next runner step.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureModule;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureModuleContext;
import com.ixtatia.ib.flash.modules.preflashjobsignature.PreFlashSignatureModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashSignatureStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This state runs the flash signature preparation module. STATE-ID:
 * 40300
 * 
 * 
 */
public class State15PreFlashSignaturePrep extends AbstractFlashSequentialState<PreFlashSignatureModuleContext, ModuleResult> {

    private static final int STATE_ID = 40300;

    public State15PreFlashSignaturePrep() {
        super(STATE_ID);
    }

    @Override
    public PreFlashSignatureModuleContext buildContext() {
        // The builder receives the id read from getStateData() at call time, unlike the other
        // states here, whose context builders take no arguments.
        return new PreFlashSignatureModuleContextBuilder(getStateData().getStateId()).build();
    }

    @Override
    public ModuleResult runModule(PreFlashSignatureModuleContext moduleContext) throws ControlFlowException {
        return new PreFlashSignatureModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // A new controller is created per call and holds only this result, so routing depends on
        // nothing but the module outcome.
        return new PreFlashSignatureStateController(moduleResult).calculate();
    }
}
