/*
 * Checked exception for performance unit processing; code outside the package can only use the
 * no-argument constructor.
 */
package com.ixtatia.ib.common.logbook.extensions;

public class PerformanceUnitsException extends Exception{
    
    public PerformanceUnitsException(){
        super();
    }
    
    PerformanceUnitsException(String message){
        super(message);
    }
    
    PerformanceUnitsException(Throwable cause){
        super(cause);
    }
    
    
}
