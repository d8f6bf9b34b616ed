/*
 * Classifies a drive by the entries in its top directory and filters collections of drives by that
 * classification. identify compares each entry name in lower case against the request-data
 * extension, flashware.ini and debug.ini. A drive that does not exist, cannot be listed or has no
 * matching entry gives IGNORE.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus;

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
    DEBUG_INI,
    FLASHWARE_INI,
    EXF,
    IGNORE;

    private static final IBProtocol logger = IBProtocol.getLogger(SourceType.class);

    public static SourceType identify(File drive) {
        // drive must not be null, because exists is called on it directly.
        if(!drive.exists()) {
            logger.warn(String.format("Drive %s does not exist.", drive));
            return IGNORE;
        }
        SourceType ret = null;
        final List<String> fileList;
        // list returns null for a path that is not a directory or on an I/O error, and that case
        // is treated as an empty listing.
        if(drive.list() == null) {
            fileList = Collections.emptyList();
        } else {
            fileList = Lists.newArrayList(Objects.requireNonNull(drive.list()));
        }

        // The last matching entry wins: with flashware.ini listed before a request-data file the
        // result is EXF, and in the reverse order it is FLASHWARE_INI.
        for(String str : fileList) {
            final String lowercaseFilename = str.toLowerCase();
            if(FileExtension.REQUESTDATA.isExtensionOf(lowercaseFilename)) {
                ret = EXF;
            } else if("flashware.ini".equals(lowercaseFilename)) {
                ret = FLASHWARE_INI;
            } else if("debug.ini".equals(lowercaseFilename)) {
                ret = DEBUG_INI;
            }
        }

        if(ret == null) {
            ret = IGNORE;
        }
        return ret;
    }

    /**
     * Each path is classified afresh, so every drive is listed once per call; because equals is
     * used, a type that is not a SourceType, or null, matches no path.
     */
    public static <E> Collection<File> filter(E type, Collection<File> paths) {
        return paths.stream()
                .filter(path -> identify(path).equals(type))
                .collect(Collectors.toList());
    }
}
