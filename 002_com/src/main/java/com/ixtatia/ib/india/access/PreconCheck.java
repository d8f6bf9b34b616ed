package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.exception.DataAccessException;

/**
 * Utility class to check object constraints.
 *
 */
public final class PreconCheck {

    private PreconCheck() {
        // utility class, prevent instantiation
    }

    /**
     * Check whether the given <code>IndiaElementWithAbsolutePath</code> implementation
     * reports a valid absolute path.
     *
     * @param node
     *      implementation of <code>IndiaElementWithAbsolutePath</code> to be
     *      verified
     * @throws DataAccessException
     *      if the given implementation does not provide an
     *      absolute path.
     */
    public static void checkAbsolutePath(IndiaElement.IndiaElementWithAbsolutePath node)
            throws DataAccessException {

        // A null node fails the check as well, so callers always get a DataAccessException, never
        // a NullPointerException; the message then prints "null" for the node.
        if (!(node != null && node.isAbsolutePath())) {
            throw new DataAccessException("Node does not provide an absolute path: " + node);
        }
    }
}
