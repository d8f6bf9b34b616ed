/*
 * Follows shortcuts from a container to find where a lookup by identifier stops, and returns that
 * container's URL.
 */
package com.ixtatia.ib.india.util;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;

class BrokenAtomProvider {

    public BrokenAtomProvider() {
    }

    public String findBrokenAtomUrl(final ContainerAtom container, final String identifier) {
        IndiaUtil.logUrl(container);

        // A shortcut container is replaced by its target when the target is a container; otherwise
        // the shortcut's own URL is returned.
        if (container instanceof GrShortcut) {
            final GrShortcut shortcut = (GrShortcut) container;
            final Object target = shortcut.getTarget();

            // Follow the shortcut target and search there.
            if (target instanceof ContainerAtom) {
                return findBrokenAtomUrl((ContainerAtom) target, identifier);
            }
        } else {
            // Example: container A holds child X, a shortcut to container B. The search continues
            // in B with the same identifier, and if B holds no shortcut named X, B's URL is the
            // result.
            final GrAtom atomOk = container.findChild(identifier);
            if (atomOk != null) {
                if (atomOk instanceof GrShortcut) {
                    final GrShortcut shortcutOk = (GrShortcut) atomOk;
                    final Object target = shortcutOk.getTarget();
                    if (target != null && (target instanceof ContainerAtom)) {
                        return findBrokenAtomUrl((ContainerAtom) target, identifier);
                    }
                }
            }
        }

        return container.getUrlString();
    }
}
