/*
 * Immutable pair of a group index and a one-based ECU index, both as strings; either may be null.
 */
package com.ixtatia.ib.flash.util;

class ParaFlashGroupAqualoggingData {
    private final String groupIndex;
    private final String ecuIndex;
    
    ParaFlashGroupAqualoggingData(String groupIndex, String ecuIndex) {
        this.groupIndex = groupIndex;
        this.ecuIndex = ecuIndex;
    }
    
    public String getGroupIndex() {
        return groupIndex;
    }
    
    public String getEcuIndex() {
        return ecuIndex;
    }
    
    public boolean isDataValid() {
        // Valid only when both indexes are non-null.
        if (groupIndex == null || ecuIndex == null) {
            return false;
        }
        return true;
    }
}
