/*
 * Read-only view model holding one flag, fixed at construction, that tells the search progress
 * view whether a USB drive is available.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.ui.views.progress.search.IProgressSearchModel;

class ProgressSearchModel implements IProgressSearchModel {
    private final boolean usbDriveAvailable;

    public ProgressSearchModel(boolean usbDriveAvailable) {
        this.usbDriveAvailable = usbDriveAvailable;
    }

    public boolean isUsbDriveAvailable() {
        return usbDriveAvailable;
    }
}
