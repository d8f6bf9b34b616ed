/*
 * Forwards the date-time, duration, service id and service version accessors of
 * BackendCommons.Service to another Service instance given at construction, and exposes that
 * instance through getService.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

import javax.xml.datatype.XMLGregorianCalendar;

public class ServiceWrapper implements BackendCommons.Service {

	/**
	 * Kept by reference. The wrapper adds no state, so setters here change the wrapped service
	 * directly.
	 */
	private final BackendCommons.Service objectToWrap;

	public BackendCommons.Service getService() {
		return objectToWrap;
	}

	@Override
	public XMLGregorianCalendar getDateTime() {
		return objectToWrap.getDateTime();
	}

	@Override
	public void setDateTime(final XMLGregorianCalendar val) {
		objectToWrap.setDateTime(val);
	}

	@Override
	public Long getDuration() {
		// Boxed Long passed through unchanged, so unboxing a null result into a long throws
		// NullPointerException.
		return objectToWrap.getDuration();
	}

	@Override
	public void setDuration(final Long val) {
		objectToWrap.setDuration(val);
	}

	@Override
	public String getServiceId() {
		return objectToWrap.getServiceId();
	}

	@Override
	public void setServiceId(final String val) {
		objectToWrap.setServiceId(val);
	}

	@Override
	public String getServiceVersion() {
		return objectToWrap.getServiceVersion();
	}

	@Override
	public void setServiceVersion(final String val) {
		objectToWrap.setServiceVersion(val);
	}

	@Override
	public BackendCommons.ResponseState getServiceState() {
		return null;
	}

	@Override
	public void setServiceState(final BackendCommons.ResponseState val) {

	}

	public ServiceWrapper(final BackendCommons.Service objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}

}
