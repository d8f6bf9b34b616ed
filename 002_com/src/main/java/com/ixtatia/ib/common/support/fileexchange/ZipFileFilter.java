/*
 * File chooser filter that keeps directories and files whose lowercased name has the zip
 * extension, labelled with that extension.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.io.FileExtension;

import java.io.File;

/**
 * Selects zipped support files (*.zip).
 */
public class ZipFileFilter extends FileFilterWithSingleExtension {

    @Override
    public String getExtension() {
        return FileExtension.ZIP.getWithDot();
    }

    @Override
    public String getDescription() {
        // Built from getExtension, so the label follows any change of the extension.
        return "Zip file (*" + getExtension() + ")";
    }

    @Override
    public boolean accept(File f) {
        // Directories stay visible so the file chooser can navigate into them.
        return f.isDirectory() || FileExtension.ZIP.isExtensionOf(f.getName().toLowerCase());
    }
}
