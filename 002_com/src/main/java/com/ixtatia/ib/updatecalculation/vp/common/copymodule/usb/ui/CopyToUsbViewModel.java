/*
 * Holds the files to copy, which are fixed at construction, and a total file size that callers set
 * separately.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CopyToUsbViewModel implements ICopyToUsbViewModel {
  private final List<File> filesToCopy = Lists.newArrayList();
  private long totalFilesize;

  CopyToUsbViewModel(final Collection<File> filesToCopyToUsb) {
    // A null collection leaves the list empty; otherwise the elements are copied into the model's
    // own list.
    if (filesToCopyToUsb != null) {
      this.filesToCopy.addAll(filesToCopyToUsb);
    }
  }

  @Override
  public long getTotalFileSize() {
    return totalFilesize;
  }

  @Override
  public void setTotalFileSize(final long totalFilesize) {
    this.totalFilesize = totalFilesize;
  }

  @Override
  public List<File> getFilesToCopy() {
    // The list returned is the model's own mutable list, so a caller that changes it changes the
    // model.
    return filesToCopy != null ? filesToCopy : Collections.emptyList();
  }
}
