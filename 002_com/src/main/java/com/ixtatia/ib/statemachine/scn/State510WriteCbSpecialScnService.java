/*
 * Writes the SCN special state to the CB ECU. WriteCbSpecialScnServiceModuleContextBuilder
 * produces the context, WriteCbSpecialScnServiceModule runs with it, and
 * WriteCbSpecialScnServiceController turns the module result into the StateResult. The three steps
 * run once, in that fixed order. A BuilderException or EcuBlServiceException leads to the base
 * class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModule;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModuleContext;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.WriteCbSpecialScnServiceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the writing of the SCN special state to the CB ECU.
 */
public class State510WriteCbSpecialScnService extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51700;

    public State510WriteCbSpecialScnService() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            // The no-argument builder means the context carries nothing supplied by this state.
            IBuilder<WriteCbSpecialScnServiceModuleContext> builder =
                new WriteCbSpecialScnServiceModuleContextBuilder();
            WriteCbSpecialScnServiceModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new WriteCbSpecialScnServiceModule(moduleContext);

            // Whatever the module reports is handed unchanged to the controller, which alone
            // decides the outcome.
            ModuleResult moduleResult = module.run();

            IStateController controller =
                new WriteCbSpecialScnServiceController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Instead of failing the run, builder and service exceptions yield the default exit
            // result from the base class.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
