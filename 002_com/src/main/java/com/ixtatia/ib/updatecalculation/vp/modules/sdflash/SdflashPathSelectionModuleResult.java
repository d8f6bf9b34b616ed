/*
 * Outcome of path selection, turned into a ModuleResult by SdflashPathSelectionModule.run().
 */
package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

/**
 * SdflashPathSelectionModule result.
 *
 */
enum SdflashPathSelectionModuleResult {
    PASSED, 
    NO_VALID_FLASH_PATHS_FOUND, 
    VP_USER_ABORT
}
