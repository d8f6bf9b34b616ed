/*
 * Outcome of one VUM update, keyed by ECU name; isAllOk combines the isAllOk result of each ECU.
 */
package com.ixtatia.ib.vum.datacontainer;

import java.util.Collections;
import java.util.Map;

/**
 * The report of one VUM update (read from its JSON answer): the outcome per ECU, by ECU name.
 */
public class VumUpdateReport {

    private Map<String, VumUpdateEcuReport> updateEcuReports;

    /**
     * Never null; a report without ECU entries gives an empty map.
     */
    public Map<String, VumUpdateEcuReport> getUpdateEcuReports() {
        return updateEcuReports == null ? Collections.emptyMap() : updateEcuReports;
    }

    /**
     * True when flashing and coding succeeded for every ECU of the report.
     */
    public boolean isAllOk() {
        // allMatch is true on an empty map, so a report without ECU entries counts as all OK.
        return getUpdateEcuReports().values().stream().allMatch(VumUpdateEcuReport::isAllOk);
    }

    @Override
    public String toString() {
        // Prints the raw field, so a missing map shows as null here even though the getter returns
        // an empty map.
        return "VumUpdateReport [updateEcuReports=" + updateEcuReports + "]";
    }
}
