package com.ixtatia.ib.vp.types;

import java.util.List;

/*------------------------------------------------------------------------
											IbEcuGroup.java
 -------------------------------------------------------------------------
 *
 * <P>
 * Description:
 * Generic class to handle ECU groups.
 * </P>
 * <p>
 * What is an <b> ECU Group?</b>: It is a group of different ECUs connected to the same
 * bus. For example there is an ECU group for the MPD or an ECU group for the Display.
 * Note: One group includes more than one ECU. More over one ECU can be assigned to different
 * elements.
 * Whether an ECU group is created depens on the JSON description.
 * </p>
 * <p>
 * It is used for identifying an active ecu inside a bus group.
 * </p>
 --------------------------------------------------------------------------
 *
 */
public class IbEcuGroup {
    /**
     * @param strGroupId_
     * @param diogenesNames
     */
    public IbEcuGroup(final String strGroupId_, final List<String> diogenesNames) {
        // The list is kept by reference, not copied; later changes by the caller show up in this
        // group.
        strGroupId = strGroupId_;
        diogenesNameList = diogenesNames;
        strSelcetedDiogname = null;
    }

    /**
     * @return the id of the group.
     */
    public String getGroupId() {
        return strGroupId;
    }

    /**
     * @return a list of diogenes names representing the ECUs belonging to the group.
     */
    public List<String> getDiogNames() {
        // Returns the stored list itself, so changes made through it also change this group.
        return diogenesNameList;
    }

    /**
     * @return the selected diogenes name or null if the diog name hasn't been sset.
     */
    public String getSelDiogName() {
        // Stays null until setDiogName is called.
        return strSelcetedDiogname;
    }

    /**
     * @param strSelDiogName_
     *            sets the active ecu from a group.
     */
    public void setDiogName(final String strSelDiogName_) {
        // The name is not checked against the group's diogenes names, and null is accepted.
        strSelcetedDiogname = strSelDiogName_;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //
    // private INSTANCE VARS
    /////////////////////////////////////////////////////////////////////////////////////////

    // String representing the ECU group.
    private final String strGroupId;

    // List contains the installed ECUs belonging to an ECU group.
    private final List<String> diogenesNameList;
    // The currently selected diogenes name.
    private String strSelcetedDiogname;
}
