/*
 * Folder with the fixed identifier Errors and its own XML tag. Its manipulator lets it hold
 * error-pointer type folders.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

public class IbAsccErrorFolder extends IbAsccAbstractFolder {

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    @Override
    public String getIdentifier() {
        return "Errors";
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER-ERROR";
    }

}
