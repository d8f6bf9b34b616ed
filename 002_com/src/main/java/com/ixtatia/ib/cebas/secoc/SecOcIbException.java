package com.ixtatia.ib.cebas.secoc;

public class SecOcIbException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * Can only be set, never cleared. Once set it marks a negative-response workaround case.
     */
    private boolean secOCNegativeResponseError;
    
    /**
     * {@link SecOcIbException} constructor.
     * 
     * @param message Info-Message
     */
    public SecOcIbException(String message) {
        super(message);
    }
    
    /**
     * {@link SecOcIbException} constructor.
     * 
     * @param message Info-Message
     * @param e Cause
     */
    SecOcIbException(String message, Exception e) {
        super(message, e);
    }
    
    public boolean isSecOCNegativeResponseWorkaroundError() {
       return secOCNegativeResponseError;
    }
    
    final void setSecOCNegativeResponseWorkaroundError() {
        this.secOCNegativeResponseError = true;
    }
}
