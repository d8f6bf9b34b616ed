/*
 * Folder type whose only change to its base class is the XML tag it reports.
 */
package com.ixtatia.ib.scn.util.scnDiffer;

import com.teradyne.ds.gradex.atom.AbstractFolder;

public class ScnDifferBlacklistFolder extends AbstractFolder {
    private static final String XML_TAG_BLACKLIST_FOLDER = "SCN-DIFF-BLACKLIST-FOLDER";

	@Override
    public String getXmlTag() {
        return XML_TAG_BLACKLIST_FOLDER;
    }
}
