/*
 * Follows chains of shortcuts to their final target and returns it as the requested class. Each
 * hop uses up one unit of depth, so a cycle or an overly long chain ends with an IndiaException
 * instead of recursing forever.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrShortcut;

class AsyncShortCutResolver {

    /**
     * Allows at most 99 shortcut hops: calls with depth 100 down to 1 proceed, and a hop from
     * depth 1 reaches 0 and throws.
     */
    private static final int DEFAULT_MAX_DEPTH = 100;

    <T> T resolveRecursively(Object shortcutOrTarget, Class<T> targetClass) throws IndiaException {
        return resolveRecursively(shortcutOrTarget, targetClass, DEFAULT_MAX_DEPTH);
    }

    <T> T resolveRecursively(Object shortcutOrTarget, Class<T> targetClass, int maxDepth) throws IndiaException {
        // Checked first, so even a non-shortcut passed with maxDepth 0 fails.
        if (maxDepth == 0) {
            throw new IndiaException("Max depth reached while resolving shortcut of target class "
                    + targetClass.getName());
        }
        // A null here may come from a shortcut whose target is null.
        if (shortcutOrTarget == null) {
            throw new IndiaException("Could not resolve shortcut in india: target or shorcut was null");
        }
        if (shortcutOrTarget instanceof GrShortcut) {
            GrShortcut shortcut = (GrShortcut) shortcutOrTarget;
            return resolveRecursively(shortcut.getTarget(), targetClass, maxDepth - 1);
        }
        // A non-shortcut target of the wrong class ends with an exception that names both classes.
        if (targetClass.isInstance(shortcutOrTarget)) {
            return targetClass.cast(shortcutOrTarget);
        }
        String info = "Could not resolve shortcut in india: " + "target of shortcut was of class "
                + shortcutOrTarget.getClass().getName() + " but expected " + targetClass.getName();
        throw new IndiaException(info);
    }

}
