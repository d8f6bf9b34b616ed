/*
 * Top folder for error data, with a fixed identifier and its own fixed tag.
 */
package com.ixtatia.ib.india.asc.dbl;

public class DBLErrorFolder extends AbstractDBLFolder {

    @Override
    public String getIdentifier() {
        return "DBL - Errors";
    }

    @Override
    public String getXmlTag() {
        return "DBL-NEW-FOLDER-ERROR";
    }

}
