/*
 * Immutable row of the Mbos ECU table: ECU name, programming and coding markers, and formatted
 * duration.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

final class MbosEcuInformationTableEntry {

    private final String ecuName;
    /**
     * Filled by the Mbos panel with a check mark or "-", not a boolean; the coding marker below
     * works the same way.
     */
    private final String programmingRecommended;
    private final String codingRecommended;
    private final String duration;

    public MbosEcuInformationTableEntry(String ecuName, String programmingRecommended,
            String codingRecommended, String duration) {
        this.ecuName = ecuName;
        this.programmingRecommended = programmingRecommended;
        this.codingRecommended = codingRecommended;
        this.duration = duration;
    }

    public String getEcuName() {
        return ecuName;
    }

    public String getProgrammingRecommended() {
        return programmingRecommended;
    }

    public String getCodingRecommended() {
        return codingRecommended;
    }

    public String getDuration() {
        return duration;
    }
}
