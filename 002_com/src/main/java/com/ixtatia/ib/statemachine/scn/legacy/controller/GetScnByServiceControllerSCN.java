/*
 * Configures the shared GetScnByService handling so that a successful SCN lookup continues to
 * State104GetCsByService; all other result handling is inherited from the abstract base.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.legacy.State104GetCsByService;

/** Controller for GetScnByService for SCN. */
public class GetScnByServiceControllerSCN extends GetScnByServiceController {

    private static final Class<? extends IState> CONTINUEPASSEDSTATE = State104GetCsByService.class;

    public GetScnByServiceControllerSCN(ModuleResult moduleResult) {
        super(moduleResult, CONTINUEPASSEDSTATE);
    }

}
