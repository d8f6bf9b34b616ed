/*
 * Outcomes of the post-flash check module; only Ok is recorded as a successful task.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

public enum PostFlashCheckFlashingAllFwModulesModuleResult {
    Ok,
    Default,
    RetryModule, // erneuter Start des Moduls
    Cancel,
    Ignore_Error,
    CBAbort,
    UserAbort
}
