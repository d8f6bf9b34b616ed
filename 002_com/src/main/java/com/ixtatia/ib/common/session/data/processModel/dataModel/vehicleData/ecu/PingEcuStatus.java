/*
 * Lists the four combinations of whether the ECU's INDIA component is enabled and whether the ECU
 * answered a ping. Each constant carries a readable description that toString returns.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

public enum PingEcuStatus {
    ECU_ENABLED_PING_IS_PRESENT("ECU INDIA component is enabled and present via Ping", true, true),
    ECU_ENABLED_PING_NOT_PRESENT("ECU INDIA component is enabled, but NOT present via Ping", true, false),
    ECU_DISABLED_PING_IS_PRESENT("ECU INDIA component is disabled, but present via Ping", false, true),
    ECU_DISABLED_PING_NOT_PRESENT("ECU INDIA component is disabled and NOT present via Ping", false, false);

    private final String description;
    private final boolean containedInPingResult;
    private final boolean indiaComponentEnabled;

    /**
     * The argument order (enabled, then ping) differs from the field order, so
     * ECU_DISABLED_PING_IS_PRESENT gets indiaComponentEnabled false and containedInPingResult
     * true.
     */
    private PingEcuStatus(final String description, final boolean indiaComponentEnabled, final boolean containedInPingResult) {
        this.description = description;
        this.indiaComponentEnabled = indiaComponentEnabled;
        this.containedInPingResult = containedInPingResult;
    }

    @Override
    public String toString() {
        return this.description;
    }

    public boolean isContainedInPingResult() {
        return this.containedInPingResult;
    }

    public boolean isIndiaComponentEnabled() {
        return this.indiaComponentEnabled;
    }

}
