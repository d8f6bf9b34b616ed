package com.ixtatia.ib.common.precondition;

/**
 * Reaction of a precondition result : {@linkplain #ABORT abort} or {@linkplain #IGNORE ignore}.
 */
public enum PreconditionResultReaction {

    /** abort in case of the result **/
    ABORT("Abort"),
    /** ignore the result **/
    IGNORE("Ignore"),
    /** reaction undefined **/
    UNDEFINED("Undefined");

    /** Aqua description */
    private final String aquaDescription;

    /**
     * Creates a new reaction using the given Aqua description
     * @param aquaDescription the description
     */
    PreconditionResultReaction(String aquaDescription) {
        // The text is fixed per constant. UNDEFINED stands for a reaction that is neither abort
        // nor ignore.
        this.aquaDescription = aquaDescription;
    }

    /**
     * @return the Aqua description
     */
    public String getAquaDescription() {
        return aquaDescription;
    }
}
