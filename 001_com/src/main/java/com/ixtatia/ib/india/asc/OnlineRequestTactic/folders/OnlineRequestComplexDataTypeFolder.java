/*
 * Folder atom for complex data types; the request, response and complex data manipulators offer it
 * for insertion, so it can nest inside each of those folders.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.atom.GrAtom;

public class OnlineRequestComplexDataTypeFolder extends OnlineRequestAbstractFolder {

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    public OnlineRequestComplexDataTypeFolder() {
        super();
    }

    @Override
    public String getIdentifier() {
        // The name comes from the nucleus rather than a fixed string.
        return this.getNucleus().getIdentifier();
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER-COMPLEXDATA";
    }

    @SuppressWarnings("deprecation")
    @Override
    public GrAtom findChild(final String identifier) {
        return super.findChild(identifier);
    }

}
