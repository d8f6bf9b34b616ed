/*
 * Package-private data for the option screen: the files to copy, their total size, and the two USB
 * hint colors.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import java.io.File;
import java.util.List;

interface ICopyToUsbViewModel {

    enum HINT_COLOR {
        DEFAULT, WARNING;
    }

    long getTotalFileSize();

    void setTotalFileSize(long totalFilesize);

    List<File> getFilesToCopy();

}
