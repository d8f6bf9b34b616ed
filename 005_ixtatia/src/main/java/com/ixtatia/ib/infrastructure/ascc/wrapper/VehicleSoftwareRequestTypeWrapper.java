/*
 * Adapts a generated VehicleSoftwareRequestType to the
 * BackendRequestData.IVehicleSoftwareRequestType interface, forwarding every getter and setter to
 * the one instance held in objectToWrap. The public constructor builds a new instance from part
 * number, zgs and priority. The package-private constructor and getVehicleSoftwareRequestType let
 * code in this package wrap an existing instance and take it back out.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.VehicleSoftwareRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class VehicleSoftwareRequestTypeWrapper implements BackendRequestData.IVehicleSoftwareRequestType {
    private final VehicleSoftwareRequestType objectToWrap;

    VehicleSoftwareRequestTypeWrapper(final VehicleSoftwareRequestType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Sets only part number, zgs and priority, in that order. Container id, container version,
     * software id and version stay as the new object leaves them until their setters are called.
     */
    public VehicleSoftwareRequestTypeWrapper(final String softwarePartnumber, final String zgs, final String priority) {
        objectToWrap = new VehicleSoftwareRequestType();
        objectToWrap.setPartNumber(softwarePartnumber);
        objectToWrap.setZgs(zgs);
        objectToWrap.setPriority(priority);
    }

    /**
     * Package-private, so only code in this package can unwrap. It returns the stored instance
     * itself, so later setter calls show through it.
     */
    VehicleSoftwareRequestType getVehicleSoftwareRequestType() {
        return objectToWrap;
    }
    
    @Override
    public String getPriority() {
        return objectToWrap.getPriority();
    }

    @Override
    public String getPartNumber() {
        return objectToWrap.getPartNumber();
    }

    @Override
    public String getZgs() {
        return objectToWrap.getZgs();
    }

    @Override
    public void setPriority(final String value) {
        objectToWrap.setPriority(value);
    }

    @Override
    public void setPartNumber(final String value) {
        objectToWrap.setPartNumber(value);
    }

    @Override
    public void setZgs(final String value) {
        objectToWrap.setZgs(value);
    }

    @Override
    public String getContainerId() {
        return objectToWrap.getContainerId();
    }

    @Override
    public void setContainerId(final String value) {
        objectToWrap.setContainerId(value);
    }

    @Override
    public String getContainerVersion() {
        return objectToWrap.getContainerVersion();
    }

    @Override
    public void setContainerVersion(final String value) {
        objectToWrap.setContainerVersion(value);
    }

    @Override
    public String getSoftwareId() {
        return objectToWrap.getSoftwareId();
    }

    @Override
    public void setSoftwareId(final String value) {
        objectToWrap.setSoftwareId(value);
    }

    @Override
    public String getVersion() {
        return objectToWrap.getVersion();
    }

    @Override
    public void setVersion(final String value) {
        objectToWrap.setVersion(value);
    }
}
