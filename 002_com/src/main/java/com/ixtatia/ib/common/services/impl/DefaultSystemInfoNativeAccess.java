/*
 * Reports drive lists for the host. The USB and CD-ROM strings come from SystemInfoNative and are
 * logged and returned unchanged, while the full list is built from the Java file system roots. The
 * methods share no state.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.dc.value.SystemInfoNative;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

/**
 * Accesses information from the dc-jar {@link SystemInfoNative}.
 */
public class DefaultSystemInfoNativeAccess implements SystemInfoNativeAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(DefaultSystemInfoNativeAccess.class);

    @Override
    public String getUSBDrives() {
        String usbDrives = SystemInfoNative.getUSBDrives();
        logger.info("Original usb drive string from SystemInfoNative: " + usbDrives);
        return usbDrives;
    }

    @Override
    public String getCDROMDrives() {
        String cdromDrives = SystemInfoNative.getCDROMDrives();
        logger.info("Original cdrom drive string from SystemInfoNative: " + cdromDrives);
        return cdromDrives;
    }

    /**
     * Collects all file system roots that are drives, separated by "|".
     */
    @Override
    public String getAllDrives() {
        // If listRoots returns an empty array, the result is an empty string.
        File[] allDriveRoots = File.listRoots();
        StringBuffer allDrives = new StringBuffer();
        FileSystemView fsv = FileSystemView.getFileSystemView();
        boolean first = true;
        for (File drive : allDriveRoots) {
            // A root counts if the Swing file system view sees it as a drive or as a file system
            // root.
            if (fsv.isDrive(drive) || fsv.isFileSystemRoot(drive)) {
                // The first flag puts the separator only between entries, so roots C:\ and D:\
                // give "C:\|D:\".
                if (!first) {
                    allDrives.append("|");
                } else {
                    first = false;
                }
                allDrives.append(drive);
            }
        }
        logger.info("Original all drive string: " + allDrives.toString());
        return allDrives.toString();
    }
}
