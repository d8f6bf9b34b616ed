package com.ixtatia.ib.asam;

/**
 * The enum <code>JobStateOdxFlashJob</code> with the possible job states of an ODX flash job.<br />
 */
public enum JobStateOdxFlashJob {
    
    CLASSIC("CLASSIC"),
   
    PREPARE("PREPARE"),
    
    TRANSFER("TRANSFER"), 
    
    FINAL("FINAL"),
    
    PREPTRANSFIN("PREPTRANSFIN");

    // private constructor
    private JobStateOdxFlashJob(final String asamValue) {
        this.asamValue = asamValue;
    }

    /**
     * Each state's ASAM value equals its constant name, so name() and getAsamValue() currently
     * agree.
     */
    private final String asamValue;

    /**
     * @return Returns the ASAM value of this state.
     */
    public String getAsamValue() {
        return asamValue;
    }
}
