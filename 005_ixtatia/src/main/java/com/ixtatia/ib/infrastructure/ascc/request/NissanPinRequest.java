/*
 * Immutable PIN request holding VIN, pre-PIN and action code, which getters return raw, plus
 * business type and version, which getters wrap in Optional so absence shows as empty. The data
 * constructor copies all five values once and delegates to the field constructor.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public final class NissanPinRequest extends Request {

    private final String vin;
    private final String prePin;
    private final String actionCode;
    private final String businessType;
    private final String version;

    public NissanPinRequest(final String vin, final String prePin, final String actionCode, final String businessType, final String version) {
        this.vin = vin;
        this.prePin = prePin;
        this.actionCode = actionCode;
        this.businessType = businessType;
        this.version = version;
    }

    public NissanPinRequest(final BackendRequestData.NissanPinRequestData requestData) {
        this(requestData.getVin(), requestData.getPrePin(), requestData.getActionCode(), requestData.getBusinessType(), requestData.getVersion());
    }

    public String getVin() {
        return vin;
    }

    public String getPrePin() {
        return prePin;
    }

    public String getActionCode() {
        return actionCode;
    }

    /**
     * Only these two fields are treated as optional; a null VIN, pre-PIN or action code is
     * returned as null.
     */
    public Optional<String> getBusinessType() {
        return Optional.ofNullable(businessType);
    }

    public Optional<String> getVersion() {
        return Optional.ofNullable(version);
    }

    @Override
    public String toString() {
        // Prints the pre-PIN along with the other fields.
        return "NissanPinRequest [vin=" + vin + ", prePin=" + prePin + ", actionCode=" + actionCode + ", businessType=" + businessType + ", version="
                + version + "]";
    }
}
