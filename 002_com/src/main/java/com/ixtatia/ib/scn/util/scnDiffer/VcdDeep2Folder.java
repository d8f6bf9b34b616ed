/*
 * Folder type that differs from its base class only by reporting its own XML tag.
 */
package com.ixtatia.ib.scn.util.scnDiffer;

import com.teradyne.ds.gradex.atom.AbstractFolder;

public class VcdDeep2Folder extends AbstractFolder {
    private static final String XML_TAG_VCD_DEEP_2 = "SCN-DIFF-VCD-DEEP-2";

	@Override
    public String getXmlTag() {
        return XML_TAG_VCD_DEEP_2;
    }
}
