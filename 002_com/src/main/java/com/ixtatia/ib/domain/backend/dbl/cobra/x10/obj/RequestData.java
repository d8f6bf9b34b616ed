/*
 * A request node: a ComplexData with an optional StatisticsData attached, plus membership tests on
 * its direct simple and complex children. Ids arrive as BigInteger and are stored as their decimal
 * string.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.math.BigInteger;
import java.util.List;

public class RequestData extends ComplexData {

    private StatisticsData statisticsData;

    public RequestData() {
        super();
    }

    RequestData(final BigInteger id, final String type) {
        super(String.valueOf(id), type);
    }

    RequestData(final BigInteger id, final String type, final List<SimpleData> simpleData,
		final List<ComplexData> complexData) {
        super(String.valueOf(id), type, simpleData, complexData);
    }

    public void setStatistics(final StatisticsData data) {
        this.statisticsData = data;
    }

    public StatisticsData getStatistics() {
        return this.statisticsData;
    }

    /**
     * Scans the direct simple children and returns false at the first one with equal id, type and
     * value. A probe whose id, type or value is null never matches, so it counts as missing.
     * Nested complex children are not searched.
     */
    public boolean isSimpleDataMissing(final SimpleData data) {
        for (final SimpleData actData : super.getSimpleData()) {
            if (data.getId() != null && data.getType() != null && data.getValue() != null && (data.getId()
			    .equals(actData.getId()) && (data.getType().equals(actData.getType())) && (data.getValue()
					    .equals(actData.getValue())))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works like isSimpleDataMissing but matches on id and type only, ignoring the contents of the
     * child.
     */
    public boolean isComplexDataMissing(final ComplexData data) {
        for (final ComplexData actData : super.getComplexData()) {
            if (data.getId() != null && data.getType() != null && (data.getId().equals(actData.getId()) && (data
					    .getType().equals(actData.getType())))) {
                return false;
            }
        }
        return true;
    }

}
