/*
 * Immutable pair of flags from the logging calculator: whether any execution entry exists, and
 * whether none of them failed.
 */
package com.ixtatia.ib.cebas.secoc;

class SecOcIbAquaLoggingCalculatorResult {    
    private final boolean doLogging;
    private final boolean secOcIbSuccess;
    
    SecOcIbAquaLoggingCalculatorResult(boolean doLogging, boolean secSecOcIbSuccess) {
        this.doLogging = doLogging;
        this.secOcIbSuccess = secSecOcIbSuccess;
    }

    public boolean isDoLogging() {
        return doLogging;
    }

    public boolean isSecOcIbSuccess() {
        return secOcIbSuccess;
    }    
}
