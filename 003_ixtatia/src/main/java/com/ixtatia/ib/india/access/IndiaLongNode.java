/*
 * Lists long-valued nodes, each fixed to an IndiaFolder and an id, with paths built like
 * IndiaIntegerNode's.
 */
package com.ixtatia.ib.india.access;

public enum IndiaLongNode implements IndiaElement.IndiaLong {
    DELAY (IndiaFolder.AUTORENSCHNITT_PARAM, "Delay"),
    /**
     * Path "Autoren-Schnittstelle/Parameters/SCN/Variables/delayBetweenCvnTriggerAndCvnRead";
     * DELAY's path is "Autoren-Schnittstelle/Parameters/Delay".
     */
    SCN_FLAG_DELAY_BETWEEN_CVN_TRIGGER_AND_CVN_READ (IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "delayBetweenCvnTriggerAndCvnRead");

    private final IndiaFolder parentFolder;
    private final String id;
    private IndiaLongNode(IndiaFolder parentFolder, String id) {
        this.parentFolder = parentFolder;
        this.id = id;
    }
    @Override public String getId() { return id; }
    @Override public String getPath() {
        if(null == parentFolder) return id;
        else return parentFolder.getPath() + "/" + id;
    }
    @Override public IndiaFolder getParentFolder() { return parentFolder; }
    /**
     * Always null, as nodes attach only to folders.
     */
    @Override public IndiaFile getParentFile() { return null; }
    @Override public String toString() {
        return "IndiaLong '" + id + "' in path '" + parentFolder.getPath() + "'";
    }
}
