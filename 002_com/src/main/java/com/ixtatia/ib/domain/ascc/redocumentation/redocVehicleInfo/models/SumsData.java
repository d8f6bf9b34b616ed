package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import java.util.List;

/**
 * The sums redocumentation data: a group scn together with the single scns
 * of that group.
 *
 */
public class SumsData {
    private final String groupScn;
    private final List<SingleScnData> singleScns;

    /**
     * Constructor for the SumsData.
     * @param groupScn the group scn
     * @param singleScns the scn of a group
     */
    public SumsData(final String groupScn, final List<SingleScnData> singleScns) {
        this.groupScn = groupScn;
        // The list is stored by reference. getSingleScns returns that same list, which may be
        // null, and toString prints each SingleScnData through its own toString.
        this.singleScns = singleScns;
    }

    /**
     * Returns the group scn for a group of scn's
     * @return the group scn
     */
    public String getGroupScn() {
        return groupScn;
    }

    /**
     * Returns the single scn's of a group
     * @return the scn's of a group
     */
    public List<SingleScnData> getSingleScns() {
        return singleScns;
    }

    @Override
    public String toString() {
        return "SumsData [groupScn=" + groupScn + ", singleScns=" + singleScns + "]";
    }
}
