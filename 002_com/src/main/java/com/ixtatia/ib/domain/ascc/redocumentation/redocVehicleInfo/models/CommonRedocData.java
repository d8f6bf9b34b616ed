package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * Class for the raw common redocumentation data of every ECU in a car.
 *
 */
public class CommonRedocData {
    private final String diogenesName;
    
    /**
     * Constructor for the CommonRedocData.
     * @param diogenesName This is the ECU's diogenesName
     */
    public CommonRedocData(final String diogenesName) {
        // The name is stored without a null check, so neither subclasses nor callers can assume it
        // is set.
        this.diogenesName = diogenesName;
    }

    /**
     * Returns the ECU's diogenesName.
     * @return diogenesName
     */
    public String getDiogenesName() {
        return diogenesName;
    }
}
