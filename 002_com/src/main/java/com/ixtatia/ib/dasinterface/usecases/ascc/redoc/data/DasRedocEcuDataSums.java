/*
 * Holds the sums of an ECU entry as one group scn string plus a list of DasRedocEcuDataSingleScn,
 * which DasRedocEcuData copies to and from the request's sums.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A wrapper class for the sums of the ASCC redocumentation.
 *
 */
public class DasRedocEcuDataSums {

    private String groupScn;

    private List<DasRedocEcuDataSingleScn> singleScns;

    public String getGroupScn() {
	return groupScn;
    }

    public void setGroupScn(String groupScn) {
	this.groupScn = groupScn;
    }

    public List<DasRedocEcuDataSingleScn> getSingleScns() {
	// Creates an empty list on first access, so callers may add entries without a null check.
	if (this.singleScns == null) {
	    this.singleScns = Lists.newArrayList();
	}
	return this.singleScns;
    }

    public void setSingleScns(List<DasRedocEcuDataSingleScn> singleScns) {
	this.singleScns = singleScns;
    }

}
