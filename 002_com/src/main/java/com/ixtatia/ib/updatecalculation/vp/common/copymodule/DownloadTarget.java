/*
 * Names three download destinations, and a helper reports whether a destination involves Rds.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

public enum DownloadTarget {
    ALL_FBV, ALL_RDS, FLASHFILE_FBV_LATEBOUND_RDS;

    /**
     * True only for ALL_RDS and FLASHFILE_FBV_LATEBOUND_RDS; ALL_FBV and null give false.
     */
    public static boolean containsRdsAsTarget(
            DownloadTarget downloadTarget) {
        if (downloadTarget == DownloadTarget.ALL_RDS || downloadTarget == DownloadTarget.FLASHFILE_FBV_LATEBOUND_RDS
                ) {
            return true;
        }
        return false;
    }
}
