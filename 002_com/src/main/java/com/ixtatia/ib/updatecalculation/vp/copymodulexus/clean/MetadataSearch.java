/*
 * Turns an FBV directory into items: every file named info.txt, diba.txt or keep.txt found under
 * it becomes one FbvItem for its parent directory. Null or non-directory input is rejected with an
 * exception.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.google.common.collect.Sets;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;

class MetadataSearch {

    public Collection<Item> searchItemsIn(File fbv) {
        if (fbv == null) {
            throw new NullPointerException("Directory may not be null.");
        }
        if (!fbv.isDirectory()) {
            throw new IllegalArgumentException("'fbv' parameter is not a directory: " + fbv);
        }

        Collection<File> metadataFiles = searchMetadataFiles(fbv);
        return convertToItemCollection(metadataFiles);
    }

    private Collection<File> searchMetadataFiles(File searchDir) {
        // Descends only into subdirectories accepted by MetasearchDirectoryFileFilter. That filter
        // may rename deprecated metadata files on disk while the search runs.
        return FileUtils.listFiles(searchDir,
                new NameFileFilter(Arrays.asList("info.txt", "diba.txt", "keep.txt")),
                new MetasearchDirectoryFileFilter());
    }

    private Collection<Item> convertToItemCollection(Iterable<File> metadataFiles) {
        Set<Item> cleanableItems = Sets.newHashSet();
        for (File metadataFile : metadataFiles) {
            Item fbvItem = new FbvItem(metadataFile);
            cleanableItems.add(fbvItem);
        }
        return cleanableItems;
    }
}
