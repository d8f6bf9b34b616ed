/*
 * Immutable pair of a directory to search and the PathType that SdFlashPathFinder attaches to each
 * match found there; a null location is skipped by the finder.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.updatecalculation.vp.types.PathType;

import java.io.File;

class SearchLocation {

    private final File location;
    private final PathType pathType;

    SearchLocation(File location, PathType pathType) {
        this.location = location;
        this.pathType = pathType;
    }

    public File getLocation() {
        return location;
    }

    public PathType getPathType() {
        return pathType;
    }
}
