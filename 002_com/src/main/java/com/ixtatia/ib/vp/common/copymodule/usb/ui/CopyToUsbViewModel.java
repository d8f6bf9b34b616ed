/*
 * Holds the data for the copy-to-USB screen: the files to copy, and a total size that stays 0
 * until setTotalFileSize is called.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CopyToUsbViewModel implements ICopyToUsbViewModel {

    private long totalFilesize;
    private final List<File> filesToCopy = Lists.newArrayList();

    /**
     * A null collection leaves the list empty; otherwise the entries are copied into this model's
     * own list.
     */
    CopyToUsbViewModel(Collection<File> filesToCopyToUsb) {
        if (filesToCopyToUsb != null) {
            filesToCopy.addAll(filesToCopyToUsb);
        }
    }

    @Override
    public long getTotalFileSize() {
        return totalFilesize;
    }

    @Override
    public void setTotalFileSize(long totalFilesize) {
        this.totalFilesize = totalFilesize;
    }

    @Override
    public List<File> getFilesToCopy() {
        // Returns the internal list itself, so a caller's changes to it change the model.
        return filesToCopy != null ? filesToCopy : Collections.emptyList();
    }
}
