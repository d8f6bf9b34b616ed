/*
 * Represents one event message attached to an ECU in the version-7 target-state response, tagged
 * with the name of the ECU it came from. The wrapping constructor maps the generated object's
 * eventType and eventLevel into type and level and passes the ECU name through unchanged. The
 * class cannot change after construction and compares by value over all six fields.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.ResponseTargetStateEcuEventMessages;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;

import java.util.Objects;

public class TargetStateEcuEventMessage implements GetTargetStateResponse.EcuEventMessage {
    private final String severity;
    private final String title;
    private final String type;
    private final String level;
    private final String nullableDetail;
    private final String ecuName;

    public TargetStateEcuEventMessage(String severity, String title, String type, String level, String nullableDetail, String ecuName) {
        this.severity = severity;
        this.title = title;
        this.type = type;
        this.level = level;
        this.nullableDetail = nullableDetail;
        this.ecuName = ecuName;
    }

    public TargetStateEcuEventMessage(
            TargetstateV7Response.EcusArray.EcuEventMessagesArray wrappedObject, String ecuName
    ) {
        this(wrappedObject.getSeverity(), wrappedObject.getTitle(), wrappedObject.getEventType(),
                wrappedObject.getEventLevel(), wrappedObject.getDetail(), ecuName);
    }

    @Override
    public boolean isError() {
        // The constant comes first in equals, so a null severity yields false rather than a
        // NullPointerException.
        return ResponseTargetStateEcuEventMessages.SeverityEnum.ERROR.getValue().equals(severity);
    }

    @Override
    public String getEventType() {
        return type;
    }

    @Override
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Leaves out ecuName, and leaves out the detail part only when it is null. Title T, severity
     * S, type X, level L and detail D give [title='T', severity='S', type='X', level='L',
     * detail='D'], while a null detail ends the text at level='L'].
     */
    @Override
    public String toString() {
        return "TargetStateEcuEventMessage [title='" + title
                + "', severity='" + severity
                + "', type='" + type
                + "', level='" + level
                + (nullableDetail == null ? "" : "', detail='" + nullableDetail)
                + "']";
    }

    /**
     * Hashes the same six fields that equals compares, so equal messages share a hash code and
     * work as set members or map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ecuName, level, nullableDetail, severity, title, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof TargetStateEcuEventMessage)) return false;

        TargetStateEcuEventMessage other = (TargetStateEcuEventMessage) obj;

        if (Objects.equals(ecuName, other.ecuName)
            && Objects.equals(level, other.level)
            && Objects.equals(nullableDetail, other.nullableDetail)
            && Objects.equals(severity, other.severity)
            && Objects.equals(title, other.title)
            && Objects.equals(type, other.type)) {
            return true;
        }

        return false;
    }

}
