/*
 * Pairs a group scn string with the SingleScnData entries under it. Both are set once in the
 * constructor, and the list is returned as the same reference that was passed in.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.List;

public class SumsData {

    private final String groupScn;
    private final List<SingleScnData> singleScns;

    public SumsData(String groupScn, List<SingleScnData> singleScns) {
        this.groupScn = groupScn;
        this.singleScns = singleScns;
    }

    public String getGroupScn() {
        return groupScn;
    }

    public List<SingleScnData> getSingleScns() {
        return singleScns;
    }

    @Override
    public String toString() {
        return "SumsData [groupScn=" + groupScn + ", singleScns=" + singleScns + "]";
    }

}
