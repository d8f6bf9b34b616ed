/*
 * Adapts a generated navigation binding object to the backend request interface. Market, major and
 * minor version numbers, software id and e-stand software id are each read and written straight
 * through to the wrapped object, so the wrapper holds no state of its own.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.NavigationType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class NavigationTypeWrapper implements BackendRequestData.INavigationType {
    private final NavigationType objectToWrap;

    @Override
    public String getMarket() {
        return objectToWrap.getMarket();
    }

    @Override
    public String getMinorVersionNumber() {
        return objectToWrap.getMinorVersionNumber();
    }

    @Override
    public String getSoftwareId() {
        return objectToWrap.getSoftwareId();

    }

    @Override
    public void setMarket(String value) {
        objectToWrap.setMarket(value);
    }

    @Override
    public void setMinorVersionNumber(String value) {
        objectToWrap.setMinorVersionNumber(value);
    }

    @Override
    public void setSoftwareId(String value) {
        objectToWrap.setSoftwareId(value);
    }

    /**
     * Binds to an existing object without copying it, so reads reflect later changes made to that
     * object.
     */
    NavigationTypeWrapper(NavigationType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Starts from a new empty navigation object, which getNavigationType then returns to the
     * caller once the setters have filled it.
     */
    public NavigationTypeWrapper() {
        this(new NavigationType());
    }

    public NavigationType getNavigationType() {
        return this.objectToWrap;
    }

    @Override
    public String getMajorNumber() {
        return objectToWrap.getMajorNumber();
    }

    @Override
    public String getEStandSWId() {
        return objectToWrap.getEStandSWId();
    }

    @Override
    public void setEStandSWId(String val) {
        objectToWrap.setEStandSWId(val);
    }

    @Override
    public void setMajorNumber(String val) {
        objectToWrap.setMajorNumber(val);
    }

}
