/*
 * Unwraps a chain of GrShortcut objects until it reaches an object of the requested class,
 * counting each hop against a depth budget. A null target, an exhausted depth or a wrong final
 * type is reported as IndiaAccessException.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrShortcut;

class ShortCutResolver {

    public static final int UNLIMITED_DEPTH = -1;

    public ShortCutResolver() {
    }

    public <T> T resolveRecursively(Object shortcutOrTarget, Class<T> targetClass, int maxDepth) throws IndiaAccessException {
        // Checked first, so a depth of n allows n-1 hops. With maxDepth 2, one shortcut to the
        // target resolves but two chained shortcuts fail; UNLIMITED_DEPTH is negative and only
        // moves further from zero.
        if (maxDepth == 0) {
            throw new IndiaAccessException("Max depth reached while resolving shortcut of target class " + targetClass.getName());
        }
        if (shortcutOrTarget == null) {
            throw new IndiaAccessException("Could not resolve shortcut in india: target or shorcut was null");
        }
        if (shortcutOrTarget instanceof GrShortcut) {
            GrShortcut shortcut = (GrShortcut) shortcutOrTarget;
            return resolveRecursively(shortcut.getTarget(), targetClass, maxDepth - 1);
        }
        if (targetClass.isInstance(shortcutOrTarget)) {
            return targetClass.cast(shortcutOrTarget);
        }
        throw new IndiaAccessException("Could not resolve shortcut in india: target of shortcut was of class "
                + shortcutOrTarget.getClass().getName() + " but expected " + targetClass.getName());
    }

}
