package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;

/**
 * Abort supporter that never aborts: the check returns at once without throwing, and the aborted
 * query always answers false.
 */
final class NullAbortSupporter implements IIbAbortSupporter {

    @Override
    public void throwAbortExceptionIfNecessary(final Object caller, final String message) {
        return;
    }

    @Override
    public boolean isAborted() {
        return false;
    }
}
