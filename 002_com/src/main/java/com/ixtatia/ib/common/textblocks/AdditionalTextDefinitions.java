package com.ixtatia.ib.common.textblocks;

/**
 * Contains additional textblock definitions.
 * 
 */
public final class AdditionalTextDefinitions {

    /**
     * constructor
     */
    private AdditionalTextDefinitions() {

    }

    /**
     * Textblock ID of the DVD version
     */
    public static final String DVD_VERSION = "DVD-Version";
}
