/*
 * Implements IIniFileAccess for one fixed path by creating a new IniFileAccess on each read or
 * write, so no reader state is kept between calls.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.dcx.inifile.IniFileAccess;
import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IniFileAccessImpl implements IIniFileAccess {
    private final String path;

    public IniFileAccessImpl(final String path) {
        this.path = path;
    }

    @Override
    public List<Section> readFile() throws IniFileException {
        return new IniFileAccess(path).readFile();
    }

    @Override
    public void writeFile(List<Section> iniFileList) throws IniFileException {
        // The caller's list is copied into an ArrayList, whatever List type was passed in.
        new IniFileAccess(path).writeFile(new ArrayList<>(iniFileList));
    }

    @Override
    public File getFile() {
        // Only builds a File for the path; the file does not have to exist.
        return new File(path);
    }
}
