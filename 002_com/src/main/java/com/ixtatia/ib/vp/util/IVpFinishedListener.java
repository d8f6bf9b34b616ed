package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.vp.util.copy.resultcodes.VpStatusResult;

/**
 * The listener interface for receiving VP finished events.
 * <p>
 * This is a generic interface with callback like methods.
 *
 */
public interface IVpFinishedListener {

    /**
     * Gets called if vp controller has finished successfully.
     *
     * @param vpStatus the VpStatus creator-callback.
     */
    void vpFinished(VpStatusResult vpStatus);

    /**
     * Gets called if VpController has been aborted by control(e.g. user application controller) and abort() has been
     * called.
     */
    void vpAborted();

    /**
     * Gets called if vp controller has detected an invalid result.
     *
     * @param vpStatus the creator callback
     */
    void invalidResult(VpStatusResult vpStatus);

    /**
     * On exception, the VpController forwards the exception to the listener using this callback method.
     *
     * @param e
     */
    void exception(final Exception e);
}
