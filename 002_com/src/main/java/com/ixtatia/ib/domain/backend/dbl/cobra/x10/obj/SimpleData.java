/*
 * Extends AbstractData with a single text value. Both constructors pass id and type through to the
 * base, and toString prints id, type and value for logs.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

/**
 * A Cobra data entry with a single value, kept as text, e.g. id "sparte", type "string".
 */
public class SimpleData extends AbstractData {

    private String value;

    public SimpleData() {
        super();
    }

    /**
     * Stores the value as given, without checking it against the type name.
     */
    public SimpleData(final String id, final String type, final String value) {
        super(id, type);
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SimpleData [id=" + getId() + ", type=" + getType() + ", value=" + this.value + "]";
    }
}
