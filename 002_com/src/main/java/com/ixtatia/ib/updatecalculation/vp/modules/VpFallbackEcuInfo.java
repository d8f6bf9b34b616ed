/*
 * Unchanging per-ECU record that VpFallbackContextBuilder builds from one fin log ECU section and
 * that VpFallbackContext.getVpFallbackEcuInfoList hands out.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

public class VpFallbackEcuInfo {
    private final String diogenesName;
    private final String hardwareSnr;
    /**
     * Upper-cased checksum over the vehicle FIN, the diogenes name and the hardware number, in
     * that order.
     */
    private final String checksum;
    private final String softwareSachnummern;

    VpFallbackEcuInfo(final String diogenesName, final String hardwareSnr, final String checksum,
            final String softwareSachnummern) {

        this.diogenesName = diogenesName;
        this.hardwareSnr = hardwareSnr;
        this.checksum = checksum;
        this.softwareSachnummern = softwareSachnummern;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public String getHardwareSnr() {
        return hardwareSnr;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getSoftwareSachnummern() {
        return softwareSachnummern;
    }
}
