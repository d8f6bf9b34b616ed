/*
 * Adapts a generated service header object to the backend commons interface. Date-time, duration,
 * service id and version pass straight through. The service state is translated in both directions
 * through ResponseStateWrapper: getters wrap the stored state, and setters unwrap the given
 * wrapper to reach its response-state object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import javax.xml.datatype.XMLGregorianCalendar;

public class ServiceWrapper implements BackendCommons.Service {

    private final Service objectToWrap;

    public ServiceWrapper(Service objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    @Override
    public XMLGregorianCalendar getDateTime() {
        return objectToWrap.getDateTime();
    }

    @Override
    public void setDateTime(XMLGregorianCalendar val) {
        objectToWrap.setDateTime(val);
    }

    @Override
    public Long getDuration() {
        return objectToWrap.getDuration();
    }

    @Override
    public void setDuration(Long val) {
        objectToWrap.setDuration(val);
    }

    @Override
    public String getServiceId() {
        return objectToWrap.getServiceID();
    }

    @Override
    public void setServiceId(String val) {
        objectToWrap.setServiceID(val);
    }

    @Override
    public BackendCommons.ResponseState getServiceState() {
        // A new wrapper is made on every call around whatever the bound service returns at that
        // moment, so two calls give distinct wrapper objects.
        return new ResponseStateWrapper(objectToWrap.getServiceState());
    }

    @Override
    public void setServiceState(BackendCommons.ResponseState val) {
        // Only ResponseStateWrapper instances are accepted. Any other implementation of the
        // interface fails the cast with ClassCastException, and a null argument throws
        // NullPointerException on the unwrap call.
        objectToWrap.setServiceState(((ResponseStateWrapper) val).getResponseState());
    }

    @Override
    public String getServiceVersion() {
        return objectToWrap.getServiceVersion();
    }

    @Override
    public void setServiceVersion(String val) {
        objectToWrap.setServiceVersion(val);
    }
}
