/*
 * Folder atom whose XML element name is a fixed tag string.
 */
package com.ixtatia.ib.scn.util;

import com.teradyne.ds.gradex.atom.AbstractFolder;

public class BlacklistFolder extends AbstractFolder {

    public String getXmlTag() {
        return "REMOVE-VCD-FROM-SCN-BLACKLIST-FOLDER";
    }

}
