package com.ixtatia.ib.india.car.centralTool;

/**
 * Possible IB exit states.
 * 
 */
public enum IbExitStatus {
  /**
   * Passed to ServiceRegistry.reset; Abort takes precedence over Interrupted.
   */
  Normal, Abort, Interrupted;
}
