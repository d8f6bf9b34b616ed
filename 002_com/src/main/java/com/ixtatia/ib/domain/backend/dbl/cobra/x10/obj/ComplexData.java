/*
 * A tree node for the data model. Each node carries an id and a type from AbstractData, a list of
 * flat SimpleData entries and a list of nested ComplexData children, so structures can nest to any
 * depth. The no-argument constructors start with empty lists. The add methods grow those lists,
 * and the setters replace them outright.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.util.ArrayList;
import java.util.List;

public class ComplexData extends AbstractData {

    private List<SimpleData> simpleData = new ArrayList<>();
    private List<ComplexData> complexData = new ArrayList<>();

    public ComplexData() {
        super();
    }

    ComplexData(final String id, final String type) {
        super(id, type);
    }

    /**
     * Stores the caller's lists by reference, so later add calls change those same lists. If a
     * list passed here is null, the matching add method throws NullPointerException.
     */
    public ComplexData(final String id, final String type, final List<SimpleData> simpleData,
		final List<ComplexData> complexData) {
        super(id, type);
        this.simpleData = simpleData;
        this.complexData = complexData;
    }

    public List<SimpleData> getSimpleData() {
        return this.simpleData;
    }

    public void setData(final List<SimpleData> data) {
        this.simpleData = data;
    }

    public List<ComplexData> getComplexData() {
        return this.complexData;
    }

    public void setComplexData(final List<ComplexData> subData) {
        this.complexData = subData;
    }

    public void addData(final SimpleData data) {
        this.simpleData.add(data);
    }

    public void addData(final List<SimpleData> data) {
        this.simpleData.addAll(data);
    }

    public void addComplexData(final ComplexData subData) {
        this.complexData.add(subData);
    }

    public void addComplexData(final List<ComplexData> subData) {
        this.complexData.addAll(subData);
    }
}
