/*
 * Builds a text listing of the files below the given folders or files, for log output. Each given
 * entry is expanded recursively, so a directory contributes only the non-directory files beneath
 * it. Each file becomes a record of its absolute path and length. The records are sorted by path
 * and rendered through List.toString.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.io.Files;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class SupportDriveListing {

    /**
     * Holds only static methods, so no instance is created.
     */
    private SupportDriveListing() {

    }

    public static String listFolderContent(Collection<File> supportDrives) {
        Collection<SupportFileMetadata> metadatas = Sets.newHashSet();

        List<File> files = Lists.newArrayList();

        for (File fileOrDir : supportDrives) {
            files.addAll(getFiles(fileOrDir));
        }

        for (File file : files) {
            metadatas.add(new SupportFileMetadata(file.getAbsolutePath(), file.length()));
        }

        return metadatas.stream()
            .sorted((o1, o2) -> o1.getPath().compareTo(o2.getPath()))
            .collect(Collectors.toList())
            .toString();
    }

    public static String listFolderContent(File file) {
        if (file != null) {
            return listFolderContent(Lists.newArrayList(file));
        } else {
            // A null file gives the listing of an empty collection, which is "[]".
            return listFolderContent(Collections.<File>emptyList());
        }
    }

    private static Collection<File> getFiles(File dirOrFile) {

        // Anything that is not a directory is returned as a single entry, including a path that
        // does not exist. File.length reports 0 for a missing file.
        if (!dirOrFile.isDirectory()) {
            return Lists.newArrayList(dirOrFile);
        }

        Collection<File> content = Lists.newArrayList();

        List<File> files = Files.listFiles(dirOrFile);
        for (File fileOrDir : files) {
            if (fileOrDir.isDirectory()) {
                content.addAll(getFiles(fileOrDir));
            } else {
                content.add(fileOrDir);
            }
        }

        return content;
    }

    private static final class SupportFileMetadata {

        private final String path;
        private final long sizeInBytes;


        private SupportFileMetadata(String path, long sizeInBytes) {
            this.path = path;
            this.sizeInBytes = sizeInBytes;
        }


        public String getPath() {
            return path;
        }

        public long getSizeInBytes() {
            return sizeInBytes;
        }

        @Override
        public String toString() {
            // The directory check reads the file system when the text is built, not when the
            // record was made.
            if (new File(path).isDirectory()) {
                return "Folder{"
                   + "path='" + path + '\''
                   + '}';
            } else {
                return "File{"
                   + "path='" + path + '\''
                   + ", sizeInBytes=" + sizeInBytes
                   + '}';
            }
        }
    }
}
