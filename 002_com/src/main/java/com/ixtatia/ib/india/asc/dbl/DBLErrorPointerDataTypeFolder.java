/*
 * Folder for one error pointer type, identified by its nucleus's identifier, with a fixed tag.
 */
package com.ixtatia.ib.india.asc.dbl;

public class DBLErrorPointerDataTypeFolder extends AbstractDBLFolder {

    @Override
    public String getXmlTag() {
        return "DBL-ERRORPOINTER-DATA-TYPE-FOLDER";
    }

    @Override
    public String getIdentifier() {
        return getNucleus().getIdentifier();
    }

}
