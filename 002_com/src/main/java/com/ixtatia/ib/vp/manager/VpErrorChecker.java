/*
 * Classifies a VpResult as error or not; only four outcomes count as non-errors.
 */
package com.ixtatia.ib.vp.manager;

import com.ixtatia.ib.vp.datacontainer.VpResult;

public class VpErrorChecker {
    public boolean isVpResultError(VpResult vpResult) {
                // A null argument throws NullPointerException here; any constant not listed,
                // including ones added to VpResult later, falls to default and counts as an error.
                // For example, NO_FITTING_SW_ETNE gives false while NO_FITTING_SW gives true.
                switch (vpResult) {
                    case PROG_RECOMMENDED:
                    case NO_NEW_FW:
                    case DOWNGRADE:
                    case NO_FITTING_SW_ETNE:
                        return false;
                    default:
                        return true;
                }
        }
}
