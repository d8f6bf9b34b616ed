/*
 * Decides which directories the metadata search descends into. Empty directories are skipped, and
 * so is anything whose parent already holds a metadata file, so the search never looks for items
 * inside an item directory.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.AbstractFileFilter;

class MetasearchDirectoryFileFilter extends AbstractFileFilter {
    private final Metadatas metadatas = new Metadatas();

    @Override
    public boolean accept(final File file) {
        if (file == null) {
            return false;
        }

        if (file.isDirectory()) {
            List<File> content = Files.listFiles(file);
            if (content.isEmpty()) {
                return false;
            }
        }

        File parentDir = file.getParentFile();
        //noinspection SimplifiableIfStatement
        if (parentDir != null && metadatas.containsMetafile(parentDir)) {

            return false;
        }
        return true;
    }
}
