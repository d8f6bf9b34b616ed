/*
 * Holds one software entry of an ECU as priority, part number and zgs strings. It is converted
 * from a backend IVehicleSoftwareRequestType in its constructor and back through
 * toAsccPayloadObject. DasRedocEcuData uses both directions for its softwares list.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

/**
 * Wrapper object for an SWs of an ECU entry for the use within the Diagnose
 * Assistance System (DAS).
 *
 */
public class DasRedocEcuDataSoftware {

    @DasComment("Note: This parameter is not set in XENTRY IB")
    private String priority;

    @DasComment("SW Partnumber main part (10 digits)")
    private String partNumber;

    @DasComment("SW Partnumber ZGS part (3 digits)")
    private String zgs;

    public DasRedocEcuDataSoftware() {

    }

    public DasRedocEcuDataSoftware(
	    BackendRequestData.IVehicleSoftwareRequestType asccSoftware) {
	// Copies all three values, so nulls from the request carry over.
	this.priority = asccSoftware.getPriority();
	this.partNumber = asccSoftware.getPartNumber();
	this.zgs = asccSoftware.getZgs();
    }

    public String getPriority() {
	return priority;
    }

    public void setPriority(String priority) {
	this.priority = priority;
    }

    public String getPartNumber() {
	return partNumber;
    }

    public void setPartNumber(String partNumber) {
	this.partNumber = partNumber;
    }

    public String getZgs() {
	return zgs;
    }

    public void setZgs(String zgs) {
	this.zgs = zgs;
    }

    public BackendRequestData.IVehicleSoftwareRequestType toAsccPayloadObject() {

	// The builder takes part number, zgs and priority in that order, which differs from the field
	// declaration order. A new object is built on every call.
	BackendRequestData.IVehicleSoftwareRequestType asccPayloadObject = BackendRequestDataBuilder.createVehicleSoftwareRequestType(
		this.partNumber, this.zgs, this.priority);
	return asccPayloadObject;
    }

    @Override
    public String toString() {
	
	// A null field is printed as the text null by string concatenation.
	return "DasRedocEcuDataSoftware [partnumber=" + this.partNumber + ", zgs=" + this.zgs + ", priority="
		+ this.priority + "]";
    }

}
