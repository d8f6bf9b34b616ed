/*
 * Sequential state that first runs the flash setup module and then saves the ECU coding, letting
 * the coding result decide the next step. The three overrides are tied by the base class type
 * arguments: buildContext yields the setup context that runModule receives, and runModule's coding
 * result is what calculateStateResult passes to the save-coding controller.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingModule;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingModuleContext;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingModuleContextBuilder;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingResult;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSetupSequentialContextBuilder;
import com.ixtatia.ib.flash.modules.savecoding.SetupFlashModule;
import com.ixtatia.ib.flash.modules.savecoding.SetupFlashModuleContext;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashSaveCodingStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Runs the flash setup and then saves the coding before flashing.
 * 
 * 
 */
public class State10PreFlashSaveCoding
    extends AbstractFlashSequentialState<SetupFlashModuleContext, PreFlashSaveCodingResult> {

    private static final int STATE_ID = 40200;

    public State10PreFlashSaveCoding() {
        super(STATE_ID);
    }

    @Override
    public SetupFlashModuleContext buildContext() {
        return new PreFlashSetupSequentialContextBuilder().build();
    }

    /**
     * The context passed in is used only for the setup module; the save-coding module gets a
     * freshly built context of its own.
     */
    @Override
    public PreFlashSaveCodingResult runModule(SetupFlashModuleContext moduleContext)
        throws ControlFlowException {
        // Flash setup
        new SetupFlashModule(moduleContext).run();

        // SaveAllFlash coding
        PreFlashSaveCodingModuleContext preFlashSaveCodingContext = new PreFlashSaveCodingModuleContextBuilder().build();
        // This line is reached only if setup returned normally; setup's own return value is not
        // kept, so it never affects the routing.
        PreFlashSaveCodingResult codingModuleResult = new PreFlashSaveCodingModule(preFlashSaveCodingContext).run();

        return codingModuleResult;
    }

    @Override
    public StateResult calculateStateResult(PreFlashSaveCodingResult moduleResult) {
        return new PreFlashSaveCodingStateController(moduleResult).calculate();
    }
}
