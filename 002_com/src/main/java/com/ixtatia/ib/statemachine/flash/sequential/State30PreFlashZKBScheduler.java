/*
 * Sequential state with id 40500 that checks whether flashable blocks remain. runModule runs two
 * modules in order: first a logging module built from the context supplied by buildContext, then a
 * programming module whose context is built inside runModule. Only the programming result goes to
 * the scheduler controller.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLogModuleContext;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLogModuleContextBuilder;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLoggingModule;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerProgrammingBuilder;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerProgrammingModule;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerProgrammingModuleContext;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashZKBSchedulerStateController;

public class State30PreFlashZKBScheduler
    extends AbstractFlashSequentialState<PreFlashZKBSchedulerLogModuleContext, ModuleResult> {

    private static final int STATE_ID = 40500;
    /**
     * Returned by getShortDescription; it explains that ZKB ECUs flash BOOT and CODE/DATA blocks
     * separately, while other ECUs flash all their blocks at once.
     */
    private static final String shortDescription = "Checking if all flashable blocks have been "
        + "flashed.  Only ZKB ECUs have separate BOOT and CODE/DATA blocks that will be flashed " + "separately. "
        + "The blocks of a Non-ZKB ECUs are flashed in one go.";

    public State30PreFlashZKBScheduler() {
        super(STATE_ID);
    }

    @Override
    public PreFlashZKBSchedulerLogModuleContext buildContext() {
        return new PreFlashZKBSchedulerLogModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(PreFlashZKBSchedulerLogModuleContext loggingModuleContext) {
        // The logging module's return value, if any, is discarded, so logging cannot change where
        // the flow goes.
        new PreFlashZKBSchedulerLoggingModule(loggingModuleContext).run();

        PreFlashZKBSchedulerProgrammingModuleContext programmingModuleContext =
            new PreFlashZKBSchedulerProgrammingBuilder().build();
        // Unlike the other states here, runModule declares no checked exceptions, so neither
        // module's run call can throw ControlFlowException or any other checked exception.
        ModuleResult programmingModuleResult =
            new PreFlashZKBSchedulerProgrammingModule(programmingModuleContext).run();
        return programmingModuleResult;
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new PreFlashZKBSchedulerStateController(moduleResult).calculate();
    }

    @Override
    public String getShortDescription() {
        return shortDescription;
    }
}
