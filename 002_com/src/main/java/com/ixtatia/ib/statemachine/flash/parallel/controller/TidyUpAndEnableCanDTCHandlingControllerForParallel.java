/*
 * Parallel-flash variant of the tidy-up controller; it adds nothing and passes the module result
 * straight to the base, whose logic applies unchanged.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.flash.controller.TidyUpAndEnableCanDTCHandlingControllerBase;

public class TidyUpAndEnableCanDTCHandlingControllerForParallel extends
        TidyUpAndEnableCanDTCHandlingControllerBase {

    public TidyUpAndEnableCanDTCHandlingControllerForParallel(final ModuleResult moduleResult) {
        super(moduleResult);
    }

}
