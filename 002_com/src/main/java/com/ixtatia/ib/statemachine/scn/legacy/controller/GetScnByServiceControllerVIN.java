/*
 * Configures the shared GetScnByService handling so that a successful VIN lookup continues to
 * State103GetScnByService; all other result handling is inherited from the abstract base.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.legacy.State103GetScnByService;

/** Controller for GetScnByService for VIN. */
public class GetScnByServiceControllerVIN extends GetScnByServiceController {

    private static final Class<? extends IState> CONTINUEPASSEDSTATE = State103GetScnByService.class;

    public GetScnByServiceControllerVIN(ModuleResult moduleResult) {
        super(moduleResult, CONTINUEPASSEDSTATE);
    }

}
