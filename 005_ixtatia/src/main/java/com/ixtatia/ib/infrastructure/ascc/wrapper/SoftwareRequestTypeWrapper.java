/*
 * Adapts the generated SoftwareRequestType binding to the backend's ISoftwareRequestType
 * interface. Every getter and setter reads or writes the wrapped object directly, so a change made
 * through the wrapper shows in getSoftwareRequestType(), and a change made there shows in the
 * wrapper.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.SoftwareRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class SoftwareRequestTypeWrapper implements BackendRequestData.ISoftwareRequestType {

    private final SoftwareRequestType objectToWrap;

    /** Wraps the given SoftwareRequestType. */
    SoftwareRequestTypeWrapper( final SoftwareRequestType objectToWrap ) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Creates a new binding object and fills its part number, zgs and priority with the values as
     * given.
     */
    public SoftwareRequestTypeWrapper( final String softwarePartnumber, final String zgs, final String priority ) {
        this( new SoftwareRequestType() );
        this.objectToWrap.setPartNumber( softwarePartnumber );
        this.objectToWrap.setZgs( zgs );
        this.objectToWrap.setPriority( priority );
    }

    public SoftwareRequestType getSoftwareRequestType() {
        // Returns the wrapped instance itself, not a copy.
        return objectToWrap;
    }

    @Override
    public String getPriority() {
        return this.objectToWrap.getPriority();
    }

    @Override
    public String getPartNumber() {
        return this.objectToWrap.getPartNumber();
    }

    @Override
    public String getZgs() {
        return this.objectToWrap.getZgs();
    }

    @Override
    public void setPriority( final String value ) {
        this.objectToWrap.setPriority( value );
    }

    @Override
    public void setPartNumber( final String value ) {
        this.objectToWrap.setPartNumber( value );
    }

    @Override
    public void setZgs( final String value ) {
        this.objectToWrap.setZgs( value );
    }

}
