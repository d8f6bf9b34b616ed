/*
 * Finds files named info.txt, diba.txt or keep.txt anywhere below a directory and wraps each one
 * in an FbvItem, one item per file. A MetasearchDirectoryFileFilter built from the supplied policy
 * is passed to listFiles as its directory filter, which decides which subdirectories are searched.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;

class MetadataSearch {

    private static final IBProtocol logger = IBProtocol.getLogger(MetadataSearch.class);
    private final MetadataDirectoryPolicy metadataDirectoryPolicy;

    MetadataSearch(MetadataDirectoryPolicy metadataDirectoryPolicy) {
        this.metadataDirectoryPolicy = metadataDirectoryPolicy;
    }

    /**
     * @param fbv
     *            starting directory
     * @return items for all metadata files within fbv and its subdirectories. Files in the folder whose
     * parent folder is not accepted by {@link #metadataDirectoryPolicy} will not be included.
     */
    public Collection<Item> searchItemsIn(final File fbv) {
        // Both checks fail before any listing. A path that does not exist also fails the
        // isDirectory check.
        if (fbv == null) {
            throw new NullPointerException("Directory may not be null.");
        }
        if (!fbv.isDirectory()) {
            throw new IllegalArgumentException("'fbv' parameter is not a directory: " + fbv);
        }

        final Collection<File> metadataFiles = searchMetadataFiles(fbv);
        return convertToMap(metadataFiles);
    }

    private Collection<File> searchMetadataFiles(final File searchDir) {
        // NameFileFilter matches case-sensitively by default, so INFO.TXT is not found. A
        // directory holding both info.txt and keep.txt yields two items for the same directory,
        // and its size is counted twice.
        return FileUtils.listFiles(searchDir,
                new NameFileFilter(Arrays.asList("info.txt", "diba.txt", "keep.txt")),
                new MetasearchDirectoryFileFilter(metadataDirectoryPolicy));
    }

    /**
     * Keeps the order in which listFiles returned the files. Each FbvItem constructor measures its
     * directory on disk during this loop.
     */
    private List<Item> convertToMap(final Iterable<File> metadataFiles) {
        final List<Item> cleanableItems = Lists.newArrayList();
        for (final File metadataFile : metadataFiles) {
            final Item fbvItem = new FbvItem(metadataFile);
            cleanableItems.add(fbvItem);
        }
        return cleanableItems;
    }
}
