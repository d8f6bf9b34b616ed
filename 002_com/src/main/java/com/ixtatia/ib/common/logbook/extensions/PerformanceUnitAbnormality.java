package com.ixtatia.ib.common.logbook.extensions;

/**
 * An abnormality for a performance unit item
 * Description:
 * id   = the later appeared text
 *
 */
enum PerformanceUnitAbnormality{
    
    /**
     * Each id is the constant name without its prefix.
     */
    TimeViolation_MissingStartTime("MissingStartTime"), 
    TimeViolation_MissingEndTime("MissingEndTime"),  
    TimeViolation_MissingStartEndTime("MissingStartEndTime"),
    TimeViolation_NegativeDurationTime("NegativeDurationTime"),
    Entry_Violation_MissingPerformanceEntry("MissingPerformanceEntry");
   
    private final String id;
    
    private PerformanceUnitAbnormality(String id) {
       this.id = id;
    }

    public String getId() {
        return id;
    }  
    
}
