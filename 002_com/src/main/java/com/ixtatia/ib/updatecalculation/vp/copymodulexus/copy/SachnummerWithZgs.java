package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

/**
 * Container class to make it clear that a reference to the snr including zgs is meant and not the plain snr.<br>
 */
public class SachnummerWithZgs {

    private final String snr;
    private final String zgs;
    private final String snrWithZgs;

    public SachnummerWithZgs(String snrWithZgs) {
        this.snrWithZgs = snrWithZgs;

        if (snrWithZgs != null) {
            // Splits at the last underscore: "A_B_C" gives snr "A_B" and zgs "C". Without an
            // underscore zgs is empty; null input leaves both parts null.
            int index = snrWithZgs.lastIndexOf('_');

            if (index == -1) {
                this.snr = snrWithZgs;
                this.zgs = "";
            } else {
                this.snr = snrWithZgs.substring(0, index);
                this.zgs = snrWithZgs.substring(index + 1);
            }
        } else {
            this.snr = null;
            this.zgs = null;
        }
    }

    public String getSnrWithoutZgs() {
        return snr;
    }

    public String getSnrWithZgs() {
        return snrWithZgs;
    }

    public String getZgs() {
        return zgs;
    }
}
