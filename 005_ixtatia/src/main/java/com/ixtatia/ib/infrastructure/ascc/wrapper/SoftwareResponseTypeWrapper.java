/*
 * Takes a snapshot of a generated software response object. The constructor copies part number,
 * priority, zgs, value, version and unit into final fields, and the getters return those stored
 * values.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.SoftwareResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class SoftwareResponseTypeWrapper implements BackendRequestData.ISoftwareResponseType {
    private final String partNumber;
    private final String priority;
    private final String zgs;
    private final String value;
    private final String version;
    private final String unit;

    /**
     * Because the values are copied here, later changes to the source object are not seen by this
     * wrapper. A null argument throws NullPointerException on the first read.
     */
    public SoftwareResponseTypeWrapper(SoftwareResponseType softwareResponseType) {
        this.partNumber = softwareResponseType.getPartNumber();
        this.priority = softwareResponseType.getPriority();
        this.zgs = softwareResponseType.getZgs();
        this.value = softwareResponseType.getValue();
        this.version = softwareResponseType.getVersion();
        this.unit = softwareResponseType.getUnit();
    }

    @Override
    public String getPartNumber() {
        return this.partNumber;
    }

    @Override
    public String getPriority() {
        return this.priority;
    }

    @Override
    public String getZgs() {
        return this.zgs;
    }

    @Override
    public String toString() {
        // Only part number, priority and zgs appear, for example "Software [partNumber=P1,
        // priority=2, zgs=Z]". A null field is printed as "null".
        return String.format("Software [partNumber=%s, priority=%s, zgs=%s]",
                this.partNumber, this.priority, this.zgs);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getValue() {
        return value;
    }
}
