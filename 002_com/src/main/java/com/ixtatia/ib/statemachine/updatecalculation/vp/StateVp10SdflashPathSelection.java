/*
 * Defines the Sdflash path selection vp state with id 30400. It uses the same three hooks as the
 * other vp states: a context from its builder, a module run on that context, and a controller that
 * maps the plain ModuleResult to a StateResult. It keeps no fields.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.SdflashPathSelectionController;
import com.ixtatia.ib.updatecalculation.vp.modules.sdflash.SdflashPathSelectionModule;
import com.ixtatia.ib.updatecalculation.vp.modules.sdflash.SdflashPathSelectionModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.sdflash.SdflashPathSelectionModuleContextBuilder;

public class StateVp10SdflashPathSelection extends AbstractVpState<SdflashPathSelectionModuleContext, ModuleResult> {

    private static final int STATE_ID = 30400;

    public StateVp10SdflashPathSelection() {
        super(STATE_ID);
    }

    @Override
    public SdflashPathSelectionModuleContext buildContext() throws EcuBlServiceException {
        return new SdflashPathSelectionModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(SdflashPathSelectionModuleContext context) {
        return new SdflashPathSelectionModule(context).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new SdflashPathSelectionController(moduleResult).calculate();
    }
}
