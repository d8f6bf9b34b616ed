package com.ixtatia.ib.common.support.fileexchange;

import javax.swing.filechooser.FileFilter;

/**
 * A FileFilter that selects files by one extension
 */
abstract class FileFilterWithSingleExtension extends FileFilter {

    /**
     * The single extension this filter selects files by.
     */
    public abstract String getExtension();

}
