/*
 * Folder that receives one nested complex data item. It is named by its nucleus rather than a
 * fixed string, so each instance can match a different complex data id.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.atom.GrAtom;

public class IbAsccComplexDataTypeFolder extends IbAsccAbstractFolder {

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    @Override
    public String getIdentifier() {
        return getNucleus().getIdentifier();
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER-COMPLEXDATA";
    }

    @Override
    public GrAtom findChild(String id) {
        return super.findChild(id);
    }


}
