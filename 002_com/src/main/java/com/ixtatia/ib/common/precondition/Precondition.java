/*
 * Enumerates the vehicle preconditions. Each one has a lookup id, a mandatory flag, an aqua
 * description string, the checker type that runs it, and a text block with optional parameters.
 * getBy maps an id string back to its constant.
 */
package com.ixtatia.ib.common.precondition;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum Precondition {

    /**
     * Only WIPER_STATE and HV_CHARGER_STATE are mandatory, and only BATTERY_VOLTAGE and
     * CONNECTION_TYPE use the IB checker; all others use INDIA.
     */
    WIPER_STATE("WiperStateCheck", true, "WiperState", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.WIPER_STATE),
    BATTERY_VOLTAGE("BatteryVoltageCheck", false, "BatteryVoltage", PreconditionCheckerType.IB,
            PreconditionTBIDs.BATTERY_VOLTAGE),
    ENGINE_STATE("EngineStateCheck", false, "EngineState", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.ENGINE_STATE),
    CONNECTION_TYPE("ConnectionTypeCheck", false, "MultiplexerConnectionType", PreconditionCheckerType.IB,
            PreconditionTBIDs.CONNECTION_TYPE),
    HV_CHARGER_STATE("HvChargerCheck", true, "HvChargerState", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.HV_CHARGER_STATE),
    /**
     * The only constant with a description parameter, the string 12, passed through the varargs;
     * the others get an empty array.
     */
    CHARGER_12V_CONNECTION_STATE("12V_Batterycharger_Connection_Status_for_HV_Vehicles_Check", false,
            "12V_Batterycharger_Connection_Status_for_HV_Vehicles_Check", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.CHARGER_12V_STATE, "12"),
    PT_READY_STATE("PtReadyCheck", false, "PtReadyState", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.PT_READY_STATE),
    OTA_UPDATE_STATE("OtaUpdateCheck", false, "OtaUpdateState", PreconditionCheckerType.INDIA,
            PreconditionTBIDs.OTA_UPDATE_STATE);

    private final String id;
    private final boolean mandatory;
    private final ITextBlock description;
    private final PreconditionCheckerType checkerType;
    private final String aquaDescription;
    private final String[] descriptionParams;

    Precondition(String id, boolean mandatory, String aquaDescription, PreconditionCheckerType checkerType,
            ITextBlock description, String... descriptionParams) {
        this.id = id;
        this.mandatory = mandatory;
        this.description = description;
        this.aquaDescription = aquaDescription;
        this.checkerType = checkerType;
        this.descriptionParams = descriptionParams;
    }

    public String getId() {
        return id;
    }

    public ITextBlock getDescription() {
        return description;
    }

    /**
     * Returns the enum's own array, so writes to it are visible to every later caller.
     */
    public String[] getDescriptionParams() {
        return descriptionParams;
    }

    public PreconditionCheckerType getCheckerType() {
        return checkerType;
    }

    /**
     * Linear search by exact, case-sensitive id; an unknown or null id throws
     * IllegalArgumentException rather than returning null.
     */
    public static Precondition getBy(String id) {
        for (Precondition precondition : values()) {
            if (precondition.id.equals(id)) { return precondition; }
        }
        throw new IllegalArgumentException("No precondition defined for id \"" + id + "\"");
    }

    public String getAquaDescription() {
        return aquaDescription;
    }

    /**
     * Appends NOK to the aqua description, so WiperState becomes WiperStateNOK.
     */
    public String getAquaNokDescription() {
        return aquaDescription + "NOK";
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
