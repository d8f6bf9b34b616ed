/*
 * Verifies that a parameter atom has been overridden, throwing IndiaAccessException otherwise or
 * when the atom is null. The check follows getBase through inherited atoms down to the first atom
 * that is not inherited. It then takes that atom's bean context, a ContainerAtom, and asks the
 * context's base for a child with the same identifier. A found child counts as an override.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

public final class AtomHeritageCheck {

    private static final IBProtocol logger = IBProtocol.getLogger(AtomHeritageCheck.class);

    public static void throwIndiaExceptionIfAtomIsNotOverriden(GrAtom atom) throws IndiaAccessException {
        if (atom == null) {
            throw new IndiaAccessException("Atom is null. Can not check if it is overwritten.");
        }
        boolean isOverriden = checkRecursivelyAtomIsOverridden(atom);
        if (!isOverriden) {
            String message = "Parameter not used/overwritten. Identifier: " + atom.getIdentifier() + ". Expected class: "
                    + atom.getClass().getSimpleName() + ".";
            logger.debug(message);
            throw new IndiaAccessException(message);
        }
    }

    private static boolean checkRecursivelyAtomIsOverridden(GrAtom atom) {
        boolean isInherited = atom.isInherited();
        if (isInherited) {
            // The recursion ends only at an atom reporting itself as not inherited; the cast
            // requires every base along the way to be a GrAtom.
            GrAtom atomBase = (GrAtom) atom.getBase();
            return checkRecursivelyAtomIsOverridden(atomBase);
        } else {
            return isOverride(atom);
        }
    }

    private static boolean isOverride(GrAtom atom) {
        if (getOverridden(atom) != null) {
            return true;
        } else {
            return false;
        }
    }

    private static Object getOverridden(GrAtom atom) {
        var context = (ContainerAtom) atom.getBeanContext();
        if (context != null) {
            // Only local atoms with a non-empty identifier are looked up. Unnamed or non-local
            // atoms, or atoms lacking a context or a context base, count as not overridden.
            if (isNamed(atom) && atom.isLocal()) {
                var parentBase = (ContainerAtom) context.getBase();
                if (parentBase != null) {
                    String identifier = atom.getIdentifier();
                    return parentBase.findChild(identifier);
                }
            }
        }
        return null;
    }

    private static boolean isNamed(GrAtom atom) {
        String identifier = atom.getIdentifier();
        if (identifier.length() > 0) {
            return true;
        }
        return false;
    }

    private AtomHeritageCheck() {
        // util class for static methods.
    }
}
