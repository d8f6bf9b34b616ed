/*
 * Rule evaluated by the enablement handlers, answering PASSED or FAILED.
 */
package com.ixtatia.ib.ui.components.enablement;

public interface IRuleChecker {

  enum CheckResult {
    PASSED,
    FAILED;
  }
  
  CheckResult execute();
}
