package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.flash.controller.TidyUpAndEnableCanDTCHandlingControllerBase;

/**
 * Sequential-flash variant of the tidy-up controller. All result handling comes from the base
 * class, and this type adds nothing to it.
 */
public class TidyUpAndEnableCanDTCHandlingControllerForSequential extends TidyUpAndEnableCanDTCHandlingControllerBase {

    /**
     * Constructor which just forwards the passed params to the parent class.
     *
     * @see TidyUpAndEnableCanDTCHandlingControllerBase
     */
    public TidyUpAndEnableCanDTCHandlingControllerForSequential(final ModuleResult moduleResult) {
        super(moduleResult);
    }

}
