package com.ixtatia.ib.infrastructure.ascc;

/**
 * This is the main interface to access ASCC online functionalities and ASCC fallback.
 */
public interface Ascc {
    /** Gets the fall back capable API of ASCC. */
    Fallback getFallback();

    /** Gets the online APIs of ASCC. */
    Online getOnline();

    /** Gets the redocumentation APIs of ascc */
    Redocumentation getRedocumentation();

    /**
     * Gets the persistence API; Online.Factory needs one to build its online instance.
     */
    Persistence getPersistence();
}
