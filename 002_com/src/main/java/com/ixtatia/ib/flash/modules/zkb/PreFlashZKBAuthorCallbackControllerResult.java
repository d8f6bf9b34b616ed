/*
 * Pass or fail verdict that the ZKB callback module reports for one ECU.
 */
package com.ixtatia.ib.flash.modules.zkb;

public enum PreFlashZKBAuthorCallbackControllerResult {
    PASSED,
    FAILED
}
