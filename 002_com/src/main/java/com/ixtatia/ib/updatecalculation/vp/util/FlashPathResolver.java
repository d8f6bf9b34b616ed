/*
 * Finds flash path locations on the available CD-ROM and USB drives and merges them into a given
 * list without duplicates. The drive lists come from the registered SystemInfoNativeAccess
 * service. They are split into File objects through an AvailableDriveFilter and tagged DVD or USB.
 * SdFlashPathFinder then gets them together with the name Flashware.ini, and FlashPathManager
 * appends whatever it returns.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.support.fileexchange.AvailableDriveFilter;
import com.ixtatia.ib.common.support.fileexchange.DriveSplitter;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FlashPathResolver {

   public void addFlashPathLocationsFromAdditionalDrives(List<SdFlashPath> existingPaths) {
      final SdFlashPathFinder finder = new SdFlashPathFinder();
      // A null result from the finder does no harm, because addFlashPaths returns early on null.
      final List<SdFlashPath> newPaths = finder.find("Flashware.ini", getSearchLocations());
      final FlashPathManager flashPathManager = new FlashPathManager();
      flashPathManager.addFlashPaths(existingPaths, newPaths);
   }


   private List<SearchLocation> getSearchLocations() {
      SystemInfoNativeAccess systeminfoNativeAccess = ServiceRegistry.INSTANCE.getService(SystemInfoNativeAccess.class);
      final DriveSplitter splitter = new DriveSplitter(new AvailableDriveFilter());
      final List<File> dvdDrives = splitter.splitAsList(systeminfoNativeAccess.getCDROMDrives());
      final List<File> usbDrives = splitter.splitAsList(systeminfoNativeAccess.getUSBDrives());

      final List<SearchLocation> searchLocations = new ArrayList<>();
      // DVD locations are listed before USB ones, so the finder receives them in that order.
      searchLocations.addAll(convert(dvdDrives, PathType.DVD));
      searchLocations.addAll(convert(usbDrives, PathType.USB));
      return searchLocations;
   }


   private List<SearchLocation> convert(final List<File> locations, final PathType pathType) {
      final List<SearchLocation> searchLocations = new ArrayList<>();
      for (final File location : locations) {
         searchLocations.add(new SearchLocation(location, pathType));
      }

      return searchLocations;
   }
}
