package com.ixtatia.ib.infrastructure.finlog.model;

/**
 * Represents the data about the fahrzeugtyp for a {@link IFinLogData} instance
 * as an {@link IFinLogSection}.
 * Mostly a copy of section ATTRIB in FINLOG
 *
 *
 */
public interface IFinLogAttribSection extends IFinLogSection {

    public final static String SECTION_KEY = "ATTRIB";

    /**
     * This is an entry key inside ATTRIB, and it is separate from the HEADER section's Baumuster
     * key.
     */
    public final static String KEY_ATTRIB_BAUMUSTER = "BM";

    void setBaumuster(String baumuster);
}
