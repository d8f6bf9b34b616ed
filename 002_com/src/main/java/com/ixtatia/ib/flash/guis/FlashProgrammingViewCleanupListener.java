package com.ixtatia.ib.flash.guis;

/**
 * Listener for listening on clean up event
 *
 */
public interface FlashProgrammingViewCleanupListener {

    /**
     * Called by FlashProgrammingView.cleanUp once for each registered listener, in no fixed order.
     */
    void cleanup();
}
