/*
 * Commons IO file filter whose decision ignores the file: every path is accepted when built with
 * true and none when built with false.
 */
package com.ixtatia.flashtactic.common.io;

import java.io.File;

import org.apache.commons.io.filefilter.AbstractFileFilter;

public class DirectoryFileFilter extends AbstractFileFilter {

    private final boolean recurse;

    public DirectoryFileFilter(boolean recurse) {
        this.recurse = recurse;
    }

    @Override
    public boolean accept(File pathname) {
        return recurse;
    }
}
