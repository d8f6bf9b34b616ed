/*
 * Defines the load shortcut tools vp state with id 30900. buildContext creates a
 * LoadShortcutToolsModuleContext, runModule runs LoadShortcutToolsModule on it, and
 * calculateStateResult maps the resulting ModuleResult through LoadShortcutToolsController.
 * Nothing is stored between the hooks.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.LoadShortcutToolsController;
import com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools.LoadShortcutToolsModule;
import com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools.LoadShortcutToolsModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools.LoadShortcutToolsModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp59LoadShortcutTools extends AbstractVpState<LoadShortcutToolsModuleContext, ModuleResult> {
    /**
     * Passed to the base constructor. Each shown state class uses a different value.
     */
    private static final int STATE_ID = 30900;

    public StateVp59LoadShortcutTools() {
        super(STATE_ID);
    }

    @Override
    public LoadShortcutToolsModuleContext buildContext() {
        return new LoadShortcutToolsModuleContextBuilder().build();
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(LoadShortcutToolsModuleContext context) throws ControlFlowException, EcuBlServiceException {
        // Both ControlFlowException and EcuBlServiceException from the module pass through
        // uncaught. Here the service exception is declared on runModule, whereas the Sdflash path
        // selection state declares it on buildContext.
        return new LoadShortcutToolsModule(context).run();
    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new LoadShortcutToolsController(moduleResult).calculate();
    }
}
