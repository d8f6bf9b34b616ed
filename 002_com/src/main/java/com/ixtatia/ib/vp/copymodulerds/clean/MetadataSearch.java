package com.ixtatia.ib.vp.copymodulerds.clean;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;

/**
 * Search for metadatafiles (keep.txt / info.txt / diba.txt) in a given directory. Lookup pattern and filefilter come
 * from {@link FileUtils}, in detail {@link NameFileFilter} and {@link MetasearchDirectoryFileFilter}. The search
 * results are represented as {@link FbvItem}.
 */
class MetadataSearch
{
    public Collection<Item> searchItemsIn(File fbv)
    {
        if (fbv == null)
        {
            throw new NullPointerException("Directory may not be null.");
        }
        if (!fbv.isDirectory())
        {
            throw new IllegalArgumentException("'fbv' parameter is not a directory: " + fbv);
        }

        Collection<File> metadataFiles = searchMetadataFiles(fbv);
        return convertToMap(metadataFiles);
    }

    private Collection<File> searchMetadataFiles(File searchDir)
    {
        // Finds files named info.txt, diba.txt or keep.txt. The directory filter may rename old
        // info.txt or diba.txt files to keep.txt while it walks.
        return FileUtils.listFiles(searchDir,
                new NameFileFilter(Arrays.asList("info.txt", "diba.txt", "keep.txt")),
                new MetasearchDirectoryFileFilter()
        );
    }

    private List<Item> convertToMap(Iterable<File> metadataFiles)
    {
        List<Item> cleanableItems = Lists.newArrayList();
        for (File metadataFile : metadataFiles)
        {
            // One item per metadata file. Each constructor measures its directory's size at this
            // point.
            Item fbvItem = new FbvItem(metadataFile);
            cleanableItems.add(fbvItem);
        }
        return cleanableItems;
    }
}
