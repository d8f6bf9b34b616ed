/*
 * Builds a log text of every file under the given files or folders with its absolute path and
 * size, sorted by path. getFiles expands folders recursively, and listFilesWithSizes wraps each
 * file in a metadata record, sorts and prints the list.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.io.Files;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class SupportDriveListing {

    private SupportDriveListing() {
    }

    public static String listFolderContent(Collection<File> supportDrives) {
        return listFilesWithSizes(getSupportFiles(supportDrives));
    }

    /**
     * A null folder gives the listing of an empty collection, "[]".
     */
    public static String listFolderContent(File file) {
        if (file != null) {
            return listFolderContent(Lists.newArrayList(file));
        }
        else {
            return listFolderContent(Collections.emptyList());
        }
    }

    private static Collection<File> getSupportFiles(Collection<File> supportDrives) {
        Collection<File> files = Lists.newArrayList();
        for (File fileOrDir : supportDrives) {
            files.addAll(getFiles(fileOrDir));
        }
        return files;
    }

    /**
     * A non-folder argument, even a missing path, is returned as itself. Folders are expanded
     * recursively and add only their files, never themselves.
     */
    private static Collection<File> getFiles(File dirOrFile) {
        if (!dirOrFile.isDirectory()) {
            return Lists.newArrayList(dirOrFile);
        }
        else {
            Collection<File> content = Lists.newArrayList();
            List<File> files = Files.listFiles(dirOrFile);
            for (File fileOrDir : files) {
                if (fileOrDir.isDirectory()) {
                    content.addAll(getFiles(fileOrDir));
                }
                else {
                    content.add(fileOrDir);
                }
            }
            return content;
        }
    }

    private static String listFilesWithSizes(Collection<File> filesOnUsb) {
        // SupportFileMetadata does not override equals, so entries for the same path are not
        // merged here; the sort alone sets the order.
        Collection<SupportFileMetadata> supportFilesMetadata = Sets.newHashSet();

        for (File file : filesOnUsb) {
            // File.length() gives 0 for a path that does not exist.
            SupportFileMetadata supportFileMetadata = new SupportFileMetadata(file.getAbsolutePath(), file.length());
            supportFilesMetadata.add(supportFileMetadata);
        }

        // The text is a List's toString, e.g. "[File{path='/a/x.bin', sizeInBytes=12}]".
        return supportFilesMetadata.stream()
                .sorted(Comparator.comparing(SupportFileMetadata::getPath))
                .collect(Collectors.toList())
                .toString();
    }

    private final static class SupportFileMetadata {
        private final String path;
        private final long sizeInBytes;

        private SupportFileMetadata(String path, long sizeInBytes) {
            this.path = path;
            this.sizeInBytes = sizeInBytes;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            // Checked against the disk when printed, not when the record was made.
            if (new File(path).isDirectory()) {
                return "Folder{" +
                        "path='" + path + '\'' +
                        '}';
            }

            return "File{" +
                    "path='" + path + '\'' +
                    ", sizeInBytes=" + sizeInBytes +
                    '}';
        }
    }

}
