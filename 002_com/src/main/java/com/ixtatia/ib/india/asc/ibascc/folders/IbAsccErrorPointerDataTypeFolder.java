/*
 * Folder that receives one error pointer's data, named by its nucleus so it can match the
 * pointer's type string.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

public class IbAsccErrorPointerDataTypeFolder extends IbAsccAbstractFolder {
    @Override
    public String getXmlTag() {
        return "COMMUNICATION-SERVICE-ERRORPOINTER-DATA-TYPE-FOLDER";
    }

    @Override
    public String getIdentifier() {
        return getNucleus().getIdentifier();
    }

}
