/*
 * Configures the shared GetScnByService handling so that a successful MBSNR lookup continues to
 * State102GetVinByService; all other result handling is inherited from the abstract base.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.legacy.State102GetVinByService;

/** Controller for GetScnByService for MBSNR. */
public class GetScnByServiceControllerMBSNR extends GetScnByServiceController {

    private static final Class<? extends IState> CONTINUEPASSEDSTATE = State102GetVinByService.class;

    public GetScnByServiceControllerMBSNR(ModuleResult moduleResult) {
        super(moduleResult, CONTINUEPASSEDSTATE);
    }

}
