/*
 * Classifies a drive by the names of its top-level entries and filters paths by that class.
 * identify lowercases each name and checks it against the request data extension, flashware.ini
 * and debug.ini. Each match overwrites the earlier one, so the last matching entry in listing
 * order decides. A missing drive, an unlistable one or one without matches yields IGNORE.
 */
package com.ixtatia.ib.vp.copymodulerds;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * All source types the copy module rds supports.
 */
public enum SourceType
{
    DEBUG_INI(true),
    FLASHWARE_INI(true),
    EXF(true),
    /**
     * IGNORE is the only constant whose isSupportType is false.
     */
    IGNORE(false);

    private static final IBProtocol logger = IBProtocol.getLogger(SourceType.class);

    private final boolean isSupportType;

    private SourceType(boolean isSupportType)
    {
        this.isSupportType = isSupportType;
    }

    public static SourceType identify(File drive)
    {
        SourceType ret = null;
        if (!drive.exists())
        {
            logger.warn(String.format("Drive %s does not exist.", drive));
            return IGNORE;
        }

        List<String> fileList;
        // File.list returns null for a non-directory or on an I/O error; the empty list then leads
        // to IGNORE.
        if (drive.list() == null)
        {
            fileList = Collections.emptyList();
        }
        else
        {
            fileList = Lists.newArrayList(Objects.requireNonNull(drive.list()));
        }
        // Example: entries listed as Flashware.ini then DEBUG.INI give DEBUG_INI, while the
        // reverse order gives FLASHWARE_INI; File.list guarantees no order.
        for (String filename : fileList)
        {
            String lowercaseFilename = filename.toLowerCase();
            if (FileExtension.REQUESTDATA.isExtensionOf(lowercaseFilename))
            {
                ret = EXF;
            }
            else if ("flashware.ini".equals(lowercaseFilename))
            {
                ret = FLASHWARE_INI;
            }
            else if ("debug.ini".equals(lowercaseFilename))
            {
                ret = DEBUG_INI;
            }
        }
        if (ret == null)
        {
            ret = IGNORE;
        }
        return ret;
    }

    /**
     * identify lists each path again on every call; since it never returns null, a type that is
     * not a SourceType matches no path.
     */
    public static <E> Collection<File> filter(E type, Collection<File> paths)
    {
        return paths.stream().filter(path -> identify(path).equals(type)).collect(Collectors.toList());
    }

    public boolean isSupportType()
    {
        return isSupportType;
    }
}
