/*
 * Finds the place where a chain of shortcut and child lookups under a container stops resolving,
 * and turns a data access failure into an exception that names that place. findBrokenAtom follows
 * shortcut targets and the child named by the property, and returns the last container it reached.
 * handleBrokenAtom then wraps the original exception with that container's URL, or passes the
 * exception on when no container is given.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaBrokenLinkException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;

class AsyncBrokenProvider {

    /**
     * Recursion stops when a shortcut's target is not a container, or when the child lookup
     * throws.
     */
    ContainerAtom findBrokenAtom(ContainerAtom atom, String property) {
        // try to navigate
        try {
            // A shortcut container is replaced by its target before the property is looked up, so
            // the property is searched under the target.
            if (atom instanceof GrShortcut) {
                Object target = ((GrShortcut) atom).getTarget();
                if (target instanceof ContainerAtom)
                    return findBrokenAtom((ContainerAtom) target, property);
                else
                    return atom;
            }
            // Throws IndiaException when no child has the identifier; the catch below then reports
            // the current container as the broken one.
            GrAtom atomOk = new AsyncContainerAtomChildFinder().findChild(atom, property);
            // Shortcut is not broken while link 
            // e.g. 
            //     getObjectAtom(Anwendungsnachweis/btnZurueck) 
            // ends in:
            // getObjectAtom(HMI.ShortCuts/btnZurueck)
            if (atomOk instanceof GrShortcut) {
                Object target = ((GrShortcut) atomOk).getTarget();
                // A shortcut child whose target is not a container ends the search at the current
                // container.
                if (!(target instanceof ContainerAtom)) {
                    return atom;
                }
                return findBrokenAtom((ContainerAtom) target, property);
            }
            // we found the right atom
        } catch (IndiaException e) {
            // we found the broken atom
            return atom;
        }
        return atom;
    }

    /**
     * With a non-null broken atom, the result is an IndiaBrokenLinkException that carries the
     * original message and cause plus the URL. Otherwise an origin that is already an
     * IndiaException is returned unchanged, and any other origin is wrapped.
     */
    IndiaException handleBrokenAtom(ContainerAtom brokenAtom, DataAccessException originException) {
        if (brokenAtom != null) {
            String brokenLinkUrl = brokenAtom.getUrlString();
            return new IndiaBrokenLinkException(originException.getMessage(), originException,
                    "Found broken Link url=" + brokenLinkUrl);
        }
        if (originException instanceof IndiaException) {
            return (IndiaException) originException;
        }
        return new IndiaException(originException.getMessage(), originException);
    }
}
