package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * The seat parameter redocumentation data of an ecu in the users vehicle.
 * The basic idea is that every ecu has a diogenesName by which it is identified.
 *
 */
public class SeatParameterData extends CommonRedocData {
    
    /**
     * Constructor for the SeatParameterData.
     * @param diogenesName This is the ECU's diogenesName
     */
    public SeatParameterData(final String diogenesName) {
        // Carries only the name. It adds no fields and no toString of its own to CommonRedocData.
        super(diogenesName);
    }
}
