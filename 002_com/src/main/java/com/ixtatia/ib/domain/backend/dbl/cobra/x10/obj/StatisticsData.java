/*
 * A statistics block with its own id and type, a separate reference id, and lists of simple and
 * complex entries, plus int codes for business types. Unlike ComplexData it has no add methods.
 * Callers fill it through the list setters or by changing the lists the getters return.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class StatisticsData extends AbstractData {

    /**
     * default business type
     */
    public static final int BT_DEFAULT = 1; // AIS

    /**
     * application interface for service team
     */
    public static final int BT_AIS = 1;
    /**
     * MiET Import am Baum
     */
    public static final int BT_MIS = 2;
    /**
     * MiET Programmierung am Baum
     */
    public static final int BT_PROG = 3;
    /**
     * Steuergeraetepruefung am Baum
     */
    public static final int BT_SCN = 4;

    private BigInteger refId;
    private List<SimpleData> data = new ArrayList<SimpleData>();
    private List<ComplexData> complexData = new ArrayList<ComplexData>();

    public StatisticsData() {
        super();
    }

    /**
     * Passes the lists through the setters, so null arguments replace the empty defaults with
     * null.
     */
    public StatisticsData(final BigInteger id, final String type, final List<SimpleData> data,
		final List<ComplexData> complexData) {
        super(String.valueOf(id), type);
        this.setData(data);
        this.setComplexData(complexData);
    }

    public void setRefId(final BigInteger statisticsRefId) {
        this.refId = statisticsRefId;
    }

    public BigInteger getRefId() {
        return this.refId;
    }

    public void setData(final List<SimpleData> data) {
        this.data = data;
    }

    public List<SimpleData> getData() {
        return this.data;
    }

    public void setComplexData(final List<ComplexData> complexData) {
        this.complexData = complexData;
    }

    public List<ComplexData> getComplexData() {
        return this.complexData;
    }

}
