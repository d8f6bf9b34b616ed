/*
 * File chooser filter: accept keeps every directory and each file whose lowercased name has the
 * request data extension, and getDescription shows that extension.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.io.FileExtension;

import java.io.File;

/**
 * Selects the support files exchanged with the backend (*.exf).
 */
class ExfFileFilter extends FileFilterWithSingleExtension {

    @Override
    public String getExtension() {
        return FileExtension.REQUESTDATA.getWithDot();
    }

    @Override
    public String getDescription() {
        // Built from getExtension, so the label and the check share one source.
        return "Support file (*" + getExtension() + ")";
    }

    @Override
    public boolean accept(File f) {
        // Directories stay visible so the file chooser can navigate into them.
        return f.isDirectory() || FileExtension.REQUESTDATA.isExtensionOf(f.getName().toLowerCase());
    }
}
