/*
 * Classifies a drive or folder by the names of the files directly inside it, and filters a path
 * collection down to the paths of one class. identify reads the folder's listing every time it is
 * called, so filter goes to the file system once for each path.
 */
package com.ixtatia.ib.vp.copymodulexus;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public enum SourceType {
    DEBUG_INI, FLASHWARE_INI, EXF, IGNORE;

    private static final IBProtocol logger = IBProtocol.getLogger(SourceType.class);

    public static SourceType identify(File drive) {
        if (!drive.exists()) {
            logger.warn(String.format("Drive %s does not exist.", drive));
            return IGNORE;
        }

        SourceType ret = null;
        // list() returns null when the path is not a directory or cannot be read; that case is
        // treated as an empty folder and ends as IGNORE.
        List<String> fileList = drive.list() == null
            ? Collections.emptyList() : Lists.newArrayList(Objects.requireNonNull(drive.list()));
        // Each match overwrites ret, so the last matching name in listing order decides:
        // [debug.ini, flashware.ini] gives FLASHWARE_INI, and the reversed order gives DEBUG_INI.
        for (String filename : fileList) {
            String lowercaseFilename = filename.toLowerCase();
            if (FileExtension.REQUESTDATA.isExtensionOf(lowercaseFilename)) {
                ret = EXF;
                continue;
            }
            if ("flashware.ini".equals(lowercaseFilename)) {
                ret = FLASHWARE_INI;
                continue;
            }
            if ("debug.ini".equals(lowercaseFilename)) {
                ret = DEBUG_INI;
            }
        }
        if (ret == null) {
            ret = IGNORE;
        }
        return ret;
    }

    public static <E> Collection<File> filter(final E type, Collection<File> paths) {
        // An argument that is not a SourceType never equals a result of identify, so it yields an
        // empty list.
        return paths.stream()
            .filter(path -> identify(path).equals(type))
            .collect(Collectors.toList());
    }
}
