/*
 * Exposes a generated part binding object through the backend response interface as a read-only
 * serial number, object number and vpd ident. The package-private getPartType hands back the
 * wrapped object itself.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.PartType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class PartTypeWrapper implements BackendResponseData.IPartType {

    private final PartType objectToWrap;

    public PartTypeWrapper() {
        this(new PartType());
    }

    /**
     * Builds a new part from the three values and also sets its delta flag to true, which the
     * other two constructors leave untouched.
     */
    public PartTypeWrapper(String serialNumber, String objectNumber, String vpdIdent) {
        this(new PartType());
        this.objectToWrap.setSerialNumber(serialNumber);
        this.objectToWrap.setObjectNumber(objectNumber);
        this.objectToWrap.setVpdIdent(vpdIdent);
        this.objectToWrap.setDelta(true);
    }

    public PartTypeWrapper(PartType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    @Override
    public String getSerialNumber() {
        return objectToWrap.getSerialNumber();
    }

    @Override
    public String getObjectNumber() {
        return objectToWrap.getObjectNumber();
    }

    @Override
    public String getVpdIdent() {
        return objectToWrap.getVpdIdent();
    }

    PartType getPartType() {
        return this.objectToWrap;
    }

    @Override
    public String toString() {
        // Reads through the getters, so the text shows the wrapped object's current values, for
        // example "PartType [serialNumber=S1, objectNumber=O1, vpdIdent=V1]".
        return "PartType [serialNumber=" + getSerialNumber() + ", objectNumber=" + getObjectNumber() + ", vpdIdent=" + getVpdIdent() + "]";
    }

}
