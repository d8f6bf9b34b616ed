/*
 * Callback contract for the end of a VP run: normal finish, abort, an invalid result, or an
 * exception.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

public interface IVpFinishedListener {

    void vpFinished(VpStatusResult vpResult);
    void vpAborted();
    void invalidResult(VpStatusResult vpResult);
    void exception(Exception vpResult);
}
