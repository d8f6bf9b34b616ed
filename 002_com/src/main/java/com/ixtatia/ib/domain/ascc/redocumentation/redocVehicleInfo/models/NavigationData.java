package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * The navigation redocumentation data of the navigation unit.
 * A basic idea is that every ecu has a diogenesName by which it is identified, and has the navi data.
 *
 */
public class NavigationData extends CommonRedocData {

    private final String hardwarePartnumber;
    private final String majorNumbers;
    private final String estandSwid;

    /**
     * Constructor for the NavigationData.
     * @param diogenesName This is the ECU's diogenesName
     */
    public NavigationData(final String diogenesName, final String hardwarePartnumber,
        final String majorNumbers, final String estandSwid) {
        // None of the values is checked or normalised. Nulls are stored as given and printed as
        // "null" by toString. majorNumbers and estandSwid are each a single string, not a list.
        super(diogenesName);
        this.hardwarePartnumber = hardwarePartnumber;
        this.majorNumbers = majorNumbers;
        this.estandSwid = estandSwid;
    }
    
    public String getHardwarePartNumber() {
        return hardwarePartnumber;
    }

    public String getMajorNumbers() {
        return majorNumbers;
    }

    public String getEstandSwid() {
        return estandSwid;
    }

    @Override
    public String toString() {
        return "NavigationData [diogenesName=" + getDiogenesName() + ", hardwarePartnumber=" + hardwarePartnumber + ", majorNumbers="
                + majorNumbers + ", estandSwid=" + estandSwid + "]";
    }
}
