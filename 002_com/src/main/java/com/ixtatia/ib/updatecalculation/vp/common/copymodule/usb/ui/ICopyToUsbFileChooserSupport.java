/*
 * Contract for choosing a USB drive: opening the chooser can fail when no USB drives are found or
 * the chooser is aborted, and the chosen drive is read afterwards.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.NoUsbDrivesFoundException;

import java.io.File;

public interface ICopyToUsbFileChooserSupport {
  void openFileChooser() throws NoUsbDrivesFoundException, FilechooserAbortedException;

  File getSelectedUsbDrive();
}
