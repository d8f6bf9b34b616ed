/*
 * Defines the local pre-vp state with id 30600. It stores the context it builds, because
 * LocalPreVpController needs both that context and the VpPreparationResult from LocalPreVpModule.
 * The hooks must therefore run on the same instance, with buildContext called before
 * calculateStateResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.LocalPreVpController;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.LocalPreVPModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.LocalPreVpModule;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.LocalPreVpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.VpPreparationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp20LocalPreVP extends AbstractVpState<LocalPreVpModuleContext, VpPreparationResult> {

    private static final int STATE_ID = 30600;
    /**
     * Set only by buildContext. It is null until then and is replaced each time a context is
     * built.
     */
    private LocalPreVpModuleContext moduleContext;

    public StateVp20LocalPreVP() {
        super(STATE_ID);
    }

    @Override
    public LocalPreVpModuleContext buildContext() {
        moduleContext = new LocalPreVPModuleContextBuilder().build();
        return moduleContext;
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public VpPreparationResult runModule(LocalPreVpModuleContext context) throws ControlFlowException {
        return new LocalPreVpModule(context).run();
    }

    /**
     * Calculates the result
     * @param vpPreparationResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(VpPreparationResult vpPreparationResult) {
        // Reads the stored field, not the context given to runModule, so it matches whatever
        // buildContext last returned.
        return new LocalPreVpController(moduleContext, vpPreparationResult).calculate();
    }
}
