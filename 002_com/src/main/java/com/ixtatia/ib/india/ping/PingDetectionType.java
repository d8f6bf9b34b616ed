package com.ixtatia.ib.india.ping;

/**
 * Type of detection for a ECU<br>
 * ECU_NEW - No Ping entry was found before but there is now one<br>
 * ECU_REMOVED - Ping entry was found before, but has now disappeared<br>
 * ECU_STILL_AVAILABLE_AFTER_PING - Ping entry exists in both cases
 */
public enum PingDetectionType {
    /**
     * No Ping entry was found before but there is now one<br>
     */
    ECU_NEW("new ecu added"),
    /**
     * Ping entry was found before, but has now disappeared<br>
     */
    ECU_REMOVED("ecu was removed"),
    /**
     * Ping entry exists in both cases
     */
    ECU_STILL_AVAILABLE_AFTER_PING("ecu still available");

    private final String name;

    private PingDetectionType(final String name) {
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns the descriptive text, such as "new ecu added", not the constant name. Use name()
        // where the identifier is needed.
        return name;
    }
}
