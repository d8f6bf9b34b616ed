/*
 * Holds one ECU's name, logical link name and violation names taken from external SecOC ping data.
 * SecOCPingResultsBuilder creates these and keys its maps by the name.
 */
package com.ixtatia.ib.india.ping;

import java.util.List;

public class SecOCEcuPingDataModel {
    private final String diogenesName;
    private final String logicalLinkName;
    /**
     * Stores the list passed to the constructor as is, and the getter returns that same list.
     */
    private final List<String> violations;

    public SecOCEcuPingDataModel(String diogName, String logicalLinkName, List<String> violations) {
        this.diogenesName = diogName;
        this.logicalLinkName = logicalLinkName;
        this.violations = violations;
    }

    public String getDiogenesname() {
        return diogenesName;
    }

    public String getLogicalLinkName() {
        return logicalLinkName;
    }

    public List<String> getViolations() {
        return violations;
    }

    @Override
    public String toString() {
        return "SecOCEcuPingDataModel [diogName=" + diogenesName + ", violations=" + violations + ", logicalLinkName="
                + logicalLinkName + "]";
    }
}
