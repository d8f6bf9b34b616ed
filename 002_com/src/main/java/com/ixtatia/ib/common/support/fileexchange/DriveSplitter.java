/*
 * Turns a '|'-separated drive list into File objects. Each entry is trimmed, a bare drive letter
 * gets a backslash, and only entries the DriveFilter accepts are kept; by default that means
 * entries that exist.
 */
package com.ixtatia.ib.common.support.fileexchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DriveSplitter {

    private final DriveFilter driveFilter;

    public DriveSplitter() {
        this(new AvailableDriveFilter());
    }

    public DriveSplitter(DriveFilter driveFilter) {
        this.driveFilter = driveFilter;
    }

    public List<File> splitAsList(String usbDrives) {
        String[] drives = splitAsArray(usbDrives);
        List<File> drivelist = new ArrayList<File>(drives.length);
        for (String drive : drives) {
            File currentDrive = new File(fixupDrive(drive));
            if (driveFilter.useDrive(currentDrive)) {
                drivelist.add(currentDrive);
            }
        }
        return drivelist;
    }

    private String fixupDrive(String drive) {
        // Only two-character entries ending in ':' change: "E:" becomes "E:\", while "E:\" or
        // "usb" stay as they are.
        if (drive.length() == 2) {
            if (drive.charAt(1) == ':') {
                return drive + "\\";
            }
        }
        return drive;
    }

    String[] splitAsArray(final String usbDrives) {
        if (usbDrives == null) {
            return new String[0];
        } else if (usbDrives.isEmpty()) {
            return new String[0];
        } else {
            // String.split keeps inner empty segments but drops trailing ones. For example,
            // "E:||F:" gives three entries with the middle one empty, and "E:|" gives one.
            final String[] drives = usbDrives.split("\\|");
            final String[] trimmedDrives = new String[drives.length];
            for (int i = 0; i < drives.length; i++) {
                trimmedDrives[i] = drives[i].trim();
            }
            return trimmedDrives;
        }
    }

}
