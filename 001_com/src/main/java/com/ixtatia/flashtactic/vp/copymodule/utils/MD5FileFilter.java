/*
 * Accepts files whose name ends in .md5, ignoring case. Both accept variants reduce to the same
 * name check, so file contents and existence are never consulted.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import java.io.File;

import org.apache.commons.io.filefilter.IOFileFilter;

/**
 *
 * A file filter implementation which matches files containing the extension .md5
 *
 */
public class MD5FileFilter implements IOFileFilter {

    @Override
    public boolean accept (File file) {
        return isRegioIniFile(file);
    }

    @Override
    public boolean accept (File parent, String name) {
        File currentFile = new File(parent, name);
        return isRegioIniFile(currentFile);
    }

    private boolean isRegioIniFile(File file) {
        return file.getName().toLowerCase().endsWith(".md5");
    }
}
