/*
 * Collects flash paths found on the DVD and USB drives and merges them into a caller's list. Drive
 * lists come from the registered SystemInfoNativeAccess service and pass through a DriveSplitter
 * with an AvailableDriveFilter. Each drive is then tagged with its path type and handed to
 * SdFlashPathFinder with the name Flashware.ini. FlashPathManager adds the found paths, skipping
 * any already present.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.support.fileexchange.AvailableDriveFilter;
import com.ixtatia.ib.common.support.fileexchange.DriveSplitter;
import com.ixtatia.ib.vp.types.PathType;
import com.ixtatia.ib.vp.types.SdFlashPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class FlashPathResolver.
 *
 */
public class FlashPathResolver {

    public FlashPathResolver() {

    }

    /**
     * Adds the flash path locations from additional drives.
     *
     * @param existingPaths
     */
    public void addFlashPathLocationsFromAdditionalDrives(final List<SdFlashPath> existingPaths) {

        SdFlashPathFinder finder = new SdFlashPathFinder();
        // addFlashPaths ignores a null result. It appends only paths whose type and path string
        // differ from every existing entry, so existing entries keep their place ahead of new
        // ones.
        List<SdFlashPath> newPaths = finder.find("Flashware.ini", getSearchLocations());

        FlashPathManager flashPathManager = new FlashPathManager();
        flashPathManager.addFlashPaths(existingPaths, newPaths);
    }

    /**
     * @return the search locations on the available DVD and USB drives.
     */
    private List<SearchLocation> getSearchLocations() {
        SystemInfoNativeAccess systeminfoNativeAccess = ServiceRegistry.INSTANCE
                .getService(SystemInfoNativeAccess.class);

        DriveSplitter splitter = new DriveSplitter(new AvailableDriveFilter());
        // The service is looked up on each call, so it must already be registered in
        // ServiceRegistry before this runs.
        List<File> dvdDrives = splitter.splitAsList(systeminfoNativeAccess.getCDROMDrives());
        List<File> usbDrives = splitter.splitAsList(systeminfoNativeAccess.getUSBDrives());

        // DVD locations are added before USB locations, so the finder receives them in that order.
        List<SearchLocation> searchLocations = new ArrayList<>();
        searchLocations.addAll(convert(dvdDrives, PathType.DVD));
        searchLocations.addAll(convert(usbDrives, PathType.USB));
        return searchLocations;
    }

    /**
     * Convert.
     *
     * @param locations
     * @param pathType
     */
    private List<SearchLocation> convert(List<File> locations, final PathType pathType) {
        // Each drive File becomes one SearchLocation carrying the shared path type; an empty drive
        // list gives an empty result.
        List<SearchLocation> searchLocations = new ArrayList<>();
        for (File location : locations) {
            searchLocations.add(new SearchLocation(location, pathType));
        }
        return searchLocations;
    }
}
