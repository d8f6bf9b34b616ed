/*
 * Defines the central preparation vp state with id 30300. Each of its three AbstractVpState hooks
 * creates fresh objects: a context from CenPrepModuleContextBuilder, a CentralPreparationModule
 * run on that context, and a CentralPreparationController that turns the module result into a
 * StateResult. No fields are kept, so the hooks share data only through the arguments they are
 * given.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.CentralPreparationController;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.CenPrepModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.CenPrepModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.CentralPreparationModule;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.CentralPreparationModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp10CenPrep extends AbstractVpState<CenPrepModuleContext, CentralPreparationModuleResult> {

    private static final int STATE_ID = 30300;

    public StateVp10CenPrep() {
        super(STATE_ID);
    }

    @Override
    public CenPrepModuleContext buildContext() {
        return new CenPrepModuleContextBuilder().build();
    }

    @Override
    public CentralPreparationModuleResult runModule(CenPrepModuleContext context) throws ControlFlowException {
        // A ControlFlowException from the module passes through uncaught.
        return new CentralPreparationModule(context).run();
    }

    @Override
    public StateResult calculateStateResult(CentralPreparationModuleResult moduleResult) {
        return new CentralPreparationController(moduleResult).calculate();
    }
}
