/*
 * Decides which directories FileUtils.listFiles descends into during the metadata search. It
 * refuses null, empty directories and any entry whose parent already holds a metadata file, so the
 * search stops below an already marked directory.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.io.Files;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.AbstractFileFilter;

class MetasearchDirectoryFileFilter extends AbstractFileFilter
{
    private final Metadatas metadatas = new Metadatas();

    @Override
    public boolean accept(File file)
    {
        if (file == null)
        {
            return false;
        }
        if (file.isDirectory())
        {
            final List<File> content = Files.listFiles(file);
            if (content.isEmpty())
            {
                return false;
            }
        }
        final File parentDir = file.getParentFile();
        // containsMetafile may rename legacy metadata files in the parent while checking.
        if (parentDir != null && this.metadatas.containsMetafile(parentDir))
        {
            return false;
        }
        return true;
    }
}
