/*
 * Opens a file chooser for USB drives, and afterwards getSelectedUsbDrive returns the selected
 * drive; opening throws when no drive is found or the chooser is aborted.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.vp.common.copymodule.usb.NoUsbDrivesFoundException;

import java.io.File;

public interface ICopyToUsbFileChooserSupport {

    void openFileChooser() throws NoUsbDrivesFoundException, FilechooserAbortedException;

    File getSelectedUsbDrive();

}
