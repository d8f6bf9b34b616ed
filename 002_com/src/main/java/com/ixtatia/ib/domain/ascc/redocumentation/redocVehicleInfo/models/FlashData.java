package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import java.util.List;

/**
 * The flash redocumentation data of an ecu in the users vehicle.
 * The basic idea is that every ecu has a diogenesName by which it is identified,
 * and zero to many flashes per ecu that are represented by RedocEcuSoftware instances.
 * 
 *
 */
public class FlashData extends CommonRedocData {

    private final List<RedocEcuSoftware> softwares;
    private final String hardwarePartnumber;
    
    /**
     * Constructor for the FlashData.
     * @param diogenesName This is the ECU's diogenesName
     * @param hardwarePartnumber This is the ECU's hardwarePartnumber
     * @param softwares This is a list of EcuSoftware the ECU supports
     */
    public FlashData(final String diogenesName, final String hardwarePartnumber,
            final List<RedocEcuSoftware> softwares) {
        super(diogenesName);
        this.hardwarePartnumber = hardwarePartnumber;
        // The list is kept by reference and not copied. Later changes a caller makes to it show up
        // in getSoftwares and toString, and toString prints each entry through its own toString.
        this.softwares = softwares;
    }
    
    /**
     * returns a list of EcuSoftware
     * @return a list of EcuSoftware
     */
    public List<RedocEcuSoftware> getSoftwares() {
        // Returns the stored list itself, which is null if null was passed in.
        return softwares;
    }

    /**
     * Returns the ECUs hardware partnumber
     * @return String with the hardware partnumber
     */
    public String getHardwarePartNumber() {
        return hardwarePartnumber;
    }

    @Override
    public String toString() {
        return "FlashData [diogenesName=" + getDiogenesName() + ", hardwarePartnumber=" + hardwarePartnumber + ", softwares="
                + softwares + "]";
    }
}
