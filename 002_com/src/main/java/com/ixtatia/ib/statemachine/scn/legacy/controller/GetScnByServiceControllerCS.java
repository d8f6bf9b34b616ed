/*
 * Configures the shared GetScnByService handling so that a successful CS lookup continues to
 * State20CheckDblCache; all other result handling is inherited from the abstract base.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.legacy.State20CheckDblCache;

/** Controller for GetScnByService for CS. */
public class GetScnByServiceControllerCS extends GetScnByServiceController {

    private static final Class<? extends IState> CONTINUEPASSEDSTATE = State20CheckDblCache.class;

    public GetScnByServiceControllerCS(ModuleResult moduleResult) {
        super(moduleResult, CONTINUEPASSEDSTATE);
    }

}
