/*
 * Immutable record of one assembly's id, part number, type and typeOf, with isValid deciding
 * whether the record identifies anything.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import org.apache.commons.lang.StringUtils;

public class VehicleAssemblyData {

    private final String id;
    private final String partNumber;
    private final String type;
    private final String typeOf;

    public VehicleAssemblyData(String id, String partNumber, String type, String typeOf) {
        this.id = id;
        this.partNumber = partNumber;
        this.type = type;
        this.typeOf = typeOf;
    }

    public String getId() {
        return id;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getType() {
        return type;
    }

    public String getTypeOf() {
        return typeOf;
    }

    public boolean isValid() {
        // commons-lang isNotBlank treats null, empty and whitespace-only strings as missing. The
        // record is valid when id or partNumber has content, and type and typeOf are ignored. For
        // example id "  " with partNumber null gives false.
        if (StringUtils.isNotBlank(id) || StringUtils.isNotBlank(partNumber)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "VehicleAssemblyData [id=" + id + ", partNumber=" + partNumber + ", type=" + type + ", typeOf="
                + typeOf + "]";
    }
}
