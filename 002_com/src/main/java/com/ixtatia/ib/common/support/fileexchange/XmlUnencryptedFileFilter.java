/*
 * File chooser filter that keeps directories and files whose lowercased name has the XML
 * extension, labelled with that extension.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.io.FileExtension;

import java.io.File;

/**
 * Selects support files saved as plain, unencrypted XML (*.xml).
 */
public class XmlUnencryptedFileFilter extends FileFilterWithSingleExtension {

    @Override
    public String getExtension() {
        return FileExtension.XML.getWithDot();
    }

    @Override
    public String getDescription() {
        // Built from getExtension, so the label and the filter share one source.
        return "Unencrypted XML file (*" + getExtension() + ")";
    }

    @Override
    public boolean accept(File f) {
        // Directories stay visible so the file chooser can navigate into them.
        return f.isDirectory() || FileExtension.XML.isExtensionOf(f.getName().toLowerCase());
    }
}
