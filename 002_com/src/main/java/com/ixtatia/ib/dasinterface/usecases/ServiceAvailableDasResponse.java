/*
 * Carries one flag telling whether a service is available. The flag is false until
 * setResponseBoolServiceAvailable sets it, because Java boolean fields default to false.
 */
package com.ixtatia.ib.dasinterface.usecases;

public class ServiceAvailableDasResponse {
    
    private boolean responseBoolServiceAvailable;

    /**
     * @return the responseBoolServiceAvailable
     */
    public boolean isResponseBoolServiceAvailable() {
        return responseBoolServiceAvailable;
    }

    /**
     * @param responseBoolServiceAvailable the responseBoolServiceAvailable to set
     */
    public void setResponseBoolServiceAvailable(boolean responseBoolServiceAvailable) {
        this.responseBoolServiceAvailable = responseBoolServiceAvailable;
    }
}
