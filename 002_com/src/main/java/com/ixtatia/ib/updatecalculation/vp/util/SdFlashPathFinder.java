/*
 * Looks in a list of directories for entries with an exact file name and returns, for each match,
 * its parent directory tagged with the path type of the location where it was found.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SdFlashPathFinder {

    /**
     * Results follow the order of the search locations, and null entries are skipped. A name found
     * in several locations yields one path per match.
     */
    List<SdFlashPath> find(final String filename, List<SearchLocation> searchLocations) {

        List<SdFlashPath> flashwarePaths = new ArrayList<>();

        for (SearchLocation searchLocation : searchLocations) {

            if (searchLocation == null) {
                continue;
            }

            flashwarePaths.addAll(find(searchLocation.getLocation(), filename, searchLocation.getPathType()));
        }

        return flashwarePaths;
    }

    /**
     * A null location gives an empty list. Otherwise each entry from Files.listFiles is compared
     * by name with equals, which is case-sensitive.
     */
    private List<SdFlashPath> find(final File location, final String filename, PathType pathType) {

        if (location == null) {
            return Collections.emptyList();
        }

        final List<SdFlashPath> flashwarePaths = new ArrayList<>();
        for (File file : Files.listFiles(location)) {
            if (file.getName().equals(filename)) {
                // The stored path is the matching file's parent directory, not the file itself.
                flashwarePaths.add(new SdFlashPath(file.getParentFile().getAbsolutePath(), pathType));
            }
        }

        return flashwarePaths;
    }
}
