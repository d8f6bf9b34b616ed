/*
 * Specializes the shared post-flash ping controller for the sequential flow by fixing the state
 * class it is given.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.statemachine.flash.controller.PostFlashPingStateControllerBase;
import com.ixtatia.ib.statemachine.flash.sequential.State85PostFlashReadEcuContextAfterAllFlashedModules;

/**
 * Controller implementation for ping result
 */
public class PostFlashPingStateController extends PostFlashPingStateControllerBase {
  /**
   * constructor
   */
  public PostFlashPingStateController(PingResult pingModuleResult) {
    // The base class receives the ping result together with
    // State85PostFlashReadEcuContextAfterAllFlashedModules; all decision logic lives in the base.
    super(pingModuleResult, State85PostFlashReadEcuContextAfterAllFlashedModules.class);
  }

}
