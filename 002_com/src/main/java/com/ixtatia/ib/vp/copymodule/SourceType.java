/*
 * Classifies a drive by the names of the entries directly inside it. An .exf file, flashware.ini
 * or debug.ini marks the drive as one of three supported types. Anything else gives IGNORE, the
 * only constant whose isSupportType is false. filter runs identify on each path and keeps the
 * paths whose type equals the given value.
 */
package com.ixtatia.ib.vp.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public enum SourceType {
    DEBUG_INI(true),
    FLASHWARE_INI(true),
    EXF(true),
    IGNORE(false);

    private static final IBProtocol logger = IBProtocol.getLogger(SourceType.class);
    
    private final boolean isSupportType;
    
    private SourceType(final boolean isSupportType) {
        this.isSupportType = isSupportType;
    }
    
    /**
     * Identifies what kind of Sourcetype the given File is. 
     * @param drive A file representing drive
     * @return Based on the content of the drive it will return a SoureType  
     */
    public static SourceType identify(final File drive) {
        
        if(!drive.exists()) {
            logger.warn(String.format("Drive %s does not exist.", drive));
            return IGNORE;
        }
        
        SourceType ret = null;
        // list() returns null when the path is not a directory or cannot be read, so a plain file
        // is also classed as IGNORE.
        final String[] entries = drive.list();
        if(entries == null) {
            return IGNORE;
        }
        final ArrayList<String> fileList = Lists.newArrayList(entries);
        
        // Later matches overwrite earlier ones. If a drive holds both debug.ini and an .exf file,
        // the result depends on the order in which list() returns names, and that order is not
        // specified.
        for(final String filename: fileList) {
            final String lowercaseFilename = filename.toLowerCase();
            if(lowercaseFilename.endsWith(".exf")) {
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

    public static <E> Collection<File> filter(final E type, Collection<File> paths)  {
        // Because equals is called with an argument of arbitrary type E, only a SourceType value
        // can ever match. identify, and so a disk listing, runs once for each path.
        return paths.stream().filter(path -> identify(path).equals(type)).collect(Collectors.toList());
    }

    public boolean isSupportType() {
        return isSupportType;
    }
    
}
