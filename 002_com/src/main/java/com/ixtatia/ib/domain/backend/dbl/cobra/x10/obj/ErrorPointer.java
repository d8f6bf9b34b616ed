/*
 * An error location record: the BigInteger id is stored as its string form, so a null id becomes
 * the text null. It also holds simple and complex entry lists, kept by reference with no setters.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.math.BigInteger;
import java.util.List;

public class ErrorPointer extends AbstractData {

    private final List<SimpleData> simpleData;
    private final List<ComplexData> complexData;

    public ErrorPointer(final BigInteger id, final String type, final List<SimpleData> simpleData,
		final List<ComplexData> complexData) {
        super(String.valueOf(id), type);
        this.simpleData = simpleData;
        this.complexData = complexData;
    }

    public List<SimpleData> getData() {
        return this.simpleData;
    }

    public List<ComplexData> getComplexData() {
        return this.complexData;
    }

}
