/*
 * Copies six string fields of an additional component's software entry into an immutable snapshot
 * that implements the backend request interface. Values are read once in the constructor, so later
 * changes to the source object do not show through the getters.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.AdditionalComponentSoftwareType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class AdditionalComponentSoftwareTypeWrapper implements BackendRequestData.IAdditionalComponentSoftwareType {
    private final String partNumber;
    private final String priority;
    private final String zgs;
    private final String value;
    private final String version;
    private final String unit;

    /**
     * The source must be non-null, since every field is read from it right away.
     */
    public AdditionalComponentSoftwareTypeWrapper(AdditionalComponentSoftwareType additionalComponentSoftwareType) {

        this.partNumber = additionalComponentSoftwareType.getPartNumber();
        this.priority = additionalComponentSoftwareType.getPriority();
        this.zgs = additionalComponentSoftwareType.getZgs();
        this.value = additionalComponentSoftwareType.getValue();
        this.version = additionalComponentSoftwareType.getVersion();
        this.unit = additionalComponentSoftwareType.getUnit();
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
        // Only part number, priority and zgs appear in the text; value, version and unit are left
        // out.
        return String.format("Software [partNumber=%s, priority=%s, zgs=%s]", partNumber,
                priority, zgs);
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
