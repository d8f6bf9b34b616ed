package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;

/**
 * Util class calculating correct Vp result if an error occured. No state.
 *
 * @see VpResultContainer.VpProcessResult
 */
public final class VpResultCalculator {

    /**
     * The private constructor blocks instantiation, so only the static method is used.
     */
    private VpResultCalculator() {
    }

    /**
     * Calculates the vp result of an error.
     *
     * @param controlTreeResultsForEcus container with the control tree results of all ecus
     * @return the calculated vp process result
     */
    public static VpResultContainer.VpProcessResult calculateErrorVpProcessResult(ControlTreeResultsForEcus controlTreeResultsForEcus) {
        // If the errors are only aborts, the result is a user abort. Any other error yields
        // VP_RESULT_ERROR.
        return controlTreeResultsForEcus.errorsOnlyAborts() ? VpResultContainer.VpProcessResult.VP_USER_ABORT
                : VpResultContainer.VpProcessResult.VP_RESULT_ERROR;
    }
}
