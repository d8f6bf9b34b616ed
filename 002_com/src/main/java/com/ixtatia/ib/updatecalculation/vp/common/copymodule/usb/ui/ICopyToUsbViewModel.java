/*
 * Data for the copy-to-USB view: the files to copy, their total size, and the hint colours.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import java.io.File;
import java.util.List;

interface ICopyToUsbViewModel {
  long getTotalFileSize();

  void setTotalFileSize(long totalFileSize);

  List<File> getFilesToCopy();

  enum HINT_COLOR {
    DEFAULT, WARNING
  }
}
