/* Replacement for the maker's in-car apps library (served by no registry): receives the answer to a request, or its error. */
package com.ixtatia.xentry.incarapps.service;

public interface InCarAppResponseListener {

	void response(InCarAppRequest request, InCarAppResponse response);

	void error(InCarAppRequest request, InCarAppsCommunicationException exception);
}
