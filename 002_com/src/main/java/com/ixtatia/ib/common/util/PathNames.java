package com.ixtatia.ib.common.util;

/**
 * Central definition of path names used throughout IB.
 */

public final class PathNames
{
    /**
     * Relative directory name; callers place it below a base directory.
     */
    public static final String INITIALSTARTUP = "initialstartup";

    private PathNames()
    {

    }
}
