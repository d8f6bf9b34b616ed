/*
 * Holds a diogName, a logical link name and a list of violation strings in final fields, exposed
 * through getters and rendered as text by toString.
 */
package com.ixtatia.ib.india.ping;

import java.util.List;

public class SecOCDataModel {
    private final String diogName;
    private final String logicalLinkName;
    private final List<String> violations;

    public SecOCDataModel(String diogName, String logicalLinkName, List<String> violations) {
        this.diogName = diogName;
        this.logicalLinkName = logicalLinkName;
        // The list reference is stored as passed, so later changes the caller makes to it show
        // through getViolations.
        this.violations = violations;
    }

    public String getDiogName() {
        return diogName;
    }
    public String getLogicalLinkName() { return logicalLinkName; }

    public List<String> getViolations() {
        return violations;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with logicalLinkName last.
        return "SecOCDataModel [diogName=" + diogName + ", violations=" + violations + ", logicalLinkName=" + logicalLinkName + "]";
    }
}
