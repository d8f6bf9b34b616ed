/*
 * Base for data entries that hold an id and a type name as text; subclasses add the value itself.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.math.BigInteger;

/**
 * Base of the Cobra data entries: every entry has an id and a type name ("string", "integer",
 * "boolean", ...). Both stay null with the no-argument constructor.
 */
public abstract class AbstractData {

    private String id;
    private String type;

    protected AbstractData() {
    }

    protected AbstractData(final String id, final String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Sets the numeric id of a data block, kept as its decimal text.
     */
    public void setId(final BigInteger id) {
        // String.valueOf turns the number into its decimal text, e.g. 42 into "42". A null
        // BigInteger becomes the text "null", not a null id.
        this.id = String.valueOf(id);
    }

    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
