/*
 * Gives the simulated flash job error a concrete MCDException. Its getError builds a new inner
 * error object on every call, and that object returns fixed values.
 */
package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

/**
 * FlashJobSimulation McdException implementation.
 * 
 *
 */
public class FlashJobSimulationMCDException extends MCDException {

    /**
     * Returns 0, the same object type the inner error reports.
     */
    public int getObjectType() throws MCDException {
        return 0;
    }
    
    @Override
    public MCDError getError() {
        return new FlashJobError();
    }
    

    /**
     * Fixed values: object type and code are 0, severity and vendor code are both 222, and the
     * parent is null.
     */
    private class FlashJobError implements MCDError {

        private final static int DUMMY_NUMMBER = 222;

        @Override
        public int getObjectType() throws MCDException {
            return 0;
        }

        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getCodeDescription() {
            return "Simulation code description";
        }

        @Override
        public MCDObject getParent() throws MCDException {
            return null;
        }

        @Override
        public int getSeverity() {
            return DUMMY_NUMMBER;
        }

        @Override
        public int getVendorCode() {
            return DUMMY_NUMMBER;
        }

        @Override
        public String getVendorCodeDescription() {
            return "Simulation vendor code description ";
        }       
    }
}
