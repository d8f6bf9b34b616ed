/*
 * Immutable holder for one ECU table row: four strings fixed at construction and read by
 * EcuTableModel.getValueAt, which maps them in order to the ECU, PARTNUMBER, CRC and MB_PARTNUMBER
 * columns. Values are stored as given, null included, and nothing is checked or changed here.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

public class EcuTableModelEntry {

    /*
     * Instance fields.
     */

    private final String diogenesName;
    private final String hardwareSnr;
    private final String checksum;
    private final String softwareSachnummern;

    /*
     * Construction.
     */

    EcuTableModelEntry(final String diogenesName, final String hardwareSnr, final String checksum,
        final String softwareSachnummern) {
        super();

        this.diogenesName = diogenesName;
        this.hardwareSnr = hardwareSnr;
        this.checksum = checksum;
        this.softwareSachnummern = softwareSachnummern;
    }

    /*
     * Public API methods.
     */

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
