/*
 * Adds SdFlashPath entries to a list owned by the caller. It skips any entry equal to one already
 * present, and by SdFlashPath equality that means the same path string and type.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.io.File;
import java.util.List;

public class FlashPathManager {

   private final static IBProtocol logger = IBProtocol.getLogger(FlashPathManager.class);

   public void addSdFlashPath(List<SdFlashPath> existingPaths, File pathDir, PathType pathType) {
      String infoMessage =
         String.format("Adding SDFlashPath (ReleasePath/FF_Archive) '%s' with path type '%s'.", pathDir.getAbsolutePath(),
            pathType.toString());
      logger.info(infoMessage);
      // Storing the absolute path lets a relative File and its absolute form produce equal
      // entries.
      final SdFlashPath newPath = new SdFlashPath(pathDir.getAbsolutePath(), pathType);
      if (!existingPaths.contains(newPath)) {
         existingPaths.add(newPath);
      } else {
         logger.debug("SdFlashPath already contained: " + newPath.toString());
      }
   }


   void addFlashPaths(List<SdFlashPath> existingPaths, final List<SdFlashPath> newPaths) {
      // A null list adds nothing. Duplicates inside newPaths are dropped too, because each entry
      // is checked against the list as it grows.
      if (newPaths == null) {
         return;
      }
      for (final SdFlashPath newPath : newPaths) {
         if (!existingPaths.contains(newPath)) {
            existingPaths.add(newPath);
         }
      }
   }

}
