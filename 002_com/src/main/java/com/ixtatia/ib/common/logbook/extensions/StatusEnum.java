/*
 * Lists the started, finished and aborted states.
 */
package com.ixtatia.ib.common.logbook.extensions;

public enum StatusEnum {

    
    STARTED("started"), 
    FINISHED("finished"),  
    ABORTED("aborted");

    private StatusEnum(String v) {
    }
   
}
