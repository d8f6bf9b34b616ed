/*
 * Lists the precondition categories, each with a description and a relative path, both currently
 * the same text.
 */
package com.ixtatia.ib.common.precondition.india;

public enum IndiaPreconditionCategory {
    WIPER_STATE("WiperState", "WiperState"),
    BATTERY_VOLTAGE("BatteryVoltage", "BatteryVoltage"),
    ENGINE_STATE("EngineState", "EngineState"),
    CONNECTION_TYPE("ConnectionType", "ConnectionType"),
    HV_CHARGER_STATE("HvChargerState", "HvChargerState"),
    PT_READY_STATE("PtReadyState", "PtReadyState"),
    OTA_UPDATE_STATE("OtaUpdateState", "OtaUpdateState"),
    CHARGER_12V_CONNECTION_STATE("12V_Batterycharger_Connection_Status_for_HV_Vehicles",
            "12V_Batterycharger_Connection_Status_for_HV_Vehicles");

    private final String relativePath;
    private final String description;

    /**
     * The constructor takes the description first and the path second, the reverse of the field
     * order. Since every constant passes equal strings today, the order only matters once the two
     * diverge.
     */
    IndiaPreconditionCategory(String description, String relativePath) {
        this.relativePath = relativePath;
        this.description = description;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getDescription() {
        return description;
    }
}
