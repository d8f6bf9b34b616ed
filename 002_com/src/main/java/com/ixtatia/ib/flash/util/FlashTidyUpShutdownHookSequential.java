/*
 * Shutdown hook for sequential flashing that adds nothing to the base hook; it only passes the
 * context on.
 */
package com.ixtatia.ib.flash.util;

public class FlashTidyUpShutdownHookSequential extends FlashTidyUpShutdownHookBase {

    public FlashTidyUpShutdownHookSequential(FlashTidyUpShutdownHookContext flashTidyUpShutdownHookContext) {
        super(flashTidyUpShutdownHookContext);
    }
}
