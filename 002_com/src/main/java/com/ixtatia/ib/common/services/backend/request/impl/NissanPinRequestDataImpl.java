/*
 * Value object for a PIN backend request, holding the VIN, a pre-PIN, a business type, a version
 * and an action code under the usecase of the interface it implements. The constructor stores each
 * string unchanged, the getters return them, and toString prints all five.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class NissanPinRequestDataImpl extends BaseRequestData implements BackendRequestData.NissanPinRequestData {

    private final String vin;
    private final String prePIN;
    private final String businessType;
    private final String version;
    private final String actionCode;

    /**
     * The prePIN field is exposed through getPrePin, whose casing differs from the field name.
     * Null arguments are kept as null.
     */
    public NissanPinRequestDataImpl(String vin, String prePIN, String businessType, String version, String actionCode) {
        super(NissanPinRequestData.usecase);
        this.vin = vin;
        this.prePIN = prePIN;
        this.businessType = businessType;
        this.version = version;
        this.actionCode = actionCode;
    }
 
    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getPrePin() {
        return prePIN;
    }

    @Override
    public String getActionCode() {
        return actionCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "NissanPinRequestDataImpl [vin=" + vin + ", prePIN=" + prePIN + ", businessType=" + businessType
                + ", version=" + version + ", actionCode=" + actionCode + "]";
    }

}
