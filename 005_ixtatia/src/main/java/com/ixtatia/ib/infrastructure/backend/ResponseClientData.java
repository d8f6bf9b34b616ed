package com.ixtatia.ib.infrastructure.backend;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Response metadata; its request and session ids pair an answer with the RequestClientData that
 * produced it.
 */
public interface ResponseClientData {

	/**
	 * The version of the ASCC
	 */
	String getAsccVersion();
	
	/**
	 * the id of the request, for which this is the answer
	 */
	String getRequestId();
	
	/**
	 * The service id
	 */
	String getServiceId();
	
	/**
	 * the session id of the request, for which this is the answer
	 */
	String getSessionId();

	/**
	 * The response state of the request phase, on which this is the answer
	 */
	BackendCommons.ResponseState getResponseState();
	
	/**
	 * the duration of the request
	 */
	long getDuration();
	
	/**
	 * the time of the server, on which the request was executed
	 */
	XMLGregorianCalendar getExecutionDate();

}
