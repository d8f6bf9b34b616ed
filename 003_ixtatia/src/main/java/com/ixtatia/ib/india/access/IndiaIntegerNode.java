/*
 * Lists integer-valued nodes, each fixed to an IndiaFolder and an id, whose path is the folder's
 * path plus "/" and the id.
 */
package com.ixtatia.ib.india.access;

public enum IndiaIntegerNode implements IndiaElement.IndiaInteger {
    ERRORINFO_FUNCTION_ID (IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_ERRORFUNCTION, "errorFunctionId"),
    ERRORINFO_SOURCE_ID (IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_ERRORSOURCE, "errorSourceId"),
    ERRORINFO_MCD_ERROR_CODE (IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR, "mcdErrorCode"),
    ERRORINFO_MCD_ERROR_SEVERITY (IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR, "mcdErrorSeverity"),
    ERRORINFO_MCD_ERROR_VENDOR_CODE (IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR, "mcdErrorVendorCode"),
    SCN_INFO_SEGMENTNUMBER_CURRENTSEGMENTNUMBER (IndiaFolder.AUTORENSCHNITT_INFO_SCN_SEGMENTNUMBER, "currentSegmentNumber"),
    /**
     * Bracketed units belong to the id, so the path reads
     * "Autoren-Schnittstelle/Parameters/Programming/Time for programming [min]".
     */
    TIME_FOR_PROGRAMMING (IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Time for programming [min]"),
    DELAY_BETWEEN_FLASH_MODULES_IN_MS (IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "delayBetweenFlashModules [ms]"),
    NUMBER_OF_MODULES (IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Number of modules to programm"),
    FLASH_NUMBER_OF_RETRIES (IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Number of tries in programming loop"),
    SCN_FLAG_POS_SCN (IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "position SCN"),
    /**
     * Attached to the bare root FLASH, so its path is "Flash/flashLoopCounter".
     */
    PROG_LOOP_COUNTER(IndiaFolder.FLASH, "flashLoopCounter");

    private final IndiaFolder parentFolder;
    private final String id;
    private IndiaIntegerNode(IndiaFolder parentFolder, String id) {
        this.parentFolder = parentFolder;
        this.id = id;
    }
    @Override public String getId() { return id; }
    @Override public String getPath() {
        // Every listed constant passes a folder, so each path takes the else branch.
        if(null == parentFolder) return id;
        else return parentFolder.getPath() + "/" + id;
    }
    @Override public IndiaFolder getParentFolder() { return parentFolder; }
    /**
     * Always null; the owning file, if any, is reached through the folder's parent chain.
     */
    @Override public IndiaFile getParentFile() { return null; }
    @Override public String toString() {
        // Prints the folder path without the node id and reads parentFolder directly, which every
        // constant here supplies.
        return "IndiaInteger '" + id + "' in path '" + parentFolder.getPath() + "'";
    }
}
