package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.types.PathType;
import com.ixtatia.ib.vp.types.SdFlashPath;

import java.io.File;
import java.util.List;

/**
 * This class is responsible to manage flash paths.
 *
 * It is responsible for adding new flash path entries and ensuring the flash paths are unique.
 *
 */
public class FlashPathManager {

    /**
     * CONSTRUCTOR.
     */
    public FlashPathManager() {

    }

    /**
     * This method prepares a SdFlashPath POJO with the passed parameters and adds it into a list if the same path isn't
     * not already part of the list.
     *
     * @param existingPaths List of flash paths where the temporary flash path is included or added.
     * @param pathDir File object that corresponds to the release path-cd.
     * @param pathType identifies the paths accessibility (hdd, usb, cd)
     */
    public void addSdFlashPath(List<SdFlashPath> existingPaths, File pathDir, PathType pathType) {
        String infoMessage = String.format("Adding SDFlashPath (ReleasePath/FF_Archive) '%s' with path type '%s'.",
                pathDir.getAbsolutePath(), pathType.toString());
        logger.info(infoMessage);
        // The absolute path is stored, so relative and absolute forms of the same directory
        // compare equal.
        SdFlashPath newPath = new SdFlashPath(pathDir.getAbsolutePath(), pathType);

        // contains relies on SdFlashPath.equals (path and type), so the same directory with a
        // different type is still added.
        if (!existingPaths.contains(newPath)) {
            existingPaths.add(newPath);
        } else {
            logger.debug("SdFlashPath already contained: " + newPath.toString());
        }
    }

    /**
     * Add flashPaths at the end of the list of paths.
     *
     * @param existingPaths
     * @param newPaths
     */
    public void addFlashPaths(List<SdFlashPath> existingPaths, List<SdFlashPath> newPaths) {
        // A null list of new paths is a no-op, not an error.
        if (newPaths == null) {
            return;
        }

        // Checking against the growing list also drops duplicates inside newPaths itself. Existing
        // entries stay first and keep their order.
        for (SdFlashPath newPath : newPaths) {
            if (!existingPaths.contains(newPath)) {
                existingPaths.add(newPath);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE VARS
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // REF on logger
    private static final IBProtocol logger = IBProtocol.getLogger(FlashPathManager.class);
}
