/*
 * Turns one vehicle event entry from a target-state response into an immutable value that answers
 * the backend's vehicle event message interface: create reads the severity, the event type and the
 * optional ECU name, and the getters expose them, with the severity reduced to an error flag.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.ResponseTargetStateVehicleEventMessages;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

public class TargetStateVehicleEventMessage implements BackendResponseData.GetTargetStateResponse.VehicleEventMessage {

    private final String severity;
    private final String type;
    private final String ecuName;

    public TargetStateVehicleEventMessage(final String severity, final String type, final String ecuName) {
        this.severity = severity;
        this.type = type;
        this.ecuName = ecuName;
    }

    public static TargetStateVehicleEventMessage create(TargetstateV7Response.VehicleEventMessagesArray eventMsg) {
        final TargetStateVehicleEventMessage t;
        final TargetstateV7Response.VehicleEventMessagesArray.Data data = eventMsg.getData();
        // The ECU name sits in a nested data block that may be absent; in that case the name stays
        // null and getEcuName later yields an empty Optional.
        if (data == null) {
            t = new TargetStateVehicleEventMessage(eventMsg.getSeverity(), eventMsg.getEventType(), null);
        } else {
            t = new TargetStateVehicleEventMessage(eventMsg.getSeverity(), eventMsg.getEventType(), data.getEcuName());
        }
        return t;
    }

    @Override
    public boolean isError() {
        // Calling equals on the enum's value keeps a null severity from throwing; it simply gives
        // false, as does any other text or a different letter case.
        return ResponseTargetStateVehicleEventMessages.SeverityEnum.ERROR.getValue().equals(severity);
    }

    @Override
    public String getEventType() {
        return type;
    }

    @Override
    public Optional<String> getEcuName() {
        return Optional.ofNullable(ecuName);
    }

    @Override
    public String toString() {
        return "TargetStateVehicleEventMessage [severity=" + severity + ", type=" + type + ", ecuName=" + ecuName + "]";
    }
}
