/*
 * Folder for one nested complex value, identified by its nucleus's identifier, whose tag
 * "DBL-NEW-FOLDER-COMPLEXDATA" is derived from the base tag.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.GrAtom;

public class DBLComplexDataTypeFolder extends AbstractDBLFolder {


    @Override
    public String getIdentifier() {
        return getNucleus().getIdentifier();
    }

    @Override
    public String getXmlTag() {
        return super.getXmlTag() + "-COMPLEXDATA";
    }

    @Override
    public GrAtom findChild(String id) {
        return super.findChild(id);
    }

}
