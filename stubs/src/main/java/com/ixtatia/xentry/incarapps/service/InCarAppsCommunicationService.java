/* Replacement for the maker's in-car apps library (served by no registry): the session service that sends requests to the apps in the car. */
package com.ixtatia.xentry.incarapps.service;

public interface InCarAppsCommunicationService {

	void sendRequetsToCarApp(InCarAppRequest request, InCarAppResponseListener listener);
}
