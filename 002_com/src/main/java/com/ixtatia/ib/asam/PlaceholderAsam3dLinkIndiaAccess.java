/*
 * Resolves the active ASAM 3D link from a placeholder through a GrAtom reference each time it is
 * asked. The result is not stored, so each call resolves it again. A missing link is reported as
 * an IndiaException that names the atom's URL.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class PlaceholderAsam3dLinkIndiaAccess extends AbstractAsam3dLinkIndiaAccess {
    private final Object placeholder;
    private final GrAtom grAtom;

    public PlaceholderAsam3dLinkIndiaAccess(Object placeholder, GrAtom grAtom) {
        this.placeholder = placeholder;
        this.grAtom = grAtom;
    }


    @Override
    public ICAsam3dLink getActiveAsam3dLink() throws IndiaException {
        // The lookup is asked for an ICAsam3dLink, and the result is then cast to that type; a
        // null result is checked next.
        ICAsam3dLink asam3dLink = (ICAsam3dLink) grAtom.getRefObject(placeholder, ICAsam3dLink.class);
        if (asam3dLink == null) {
            throw new IndiaException("Could not retrieve ASAM3D Link from placeholder in " + grAtom.getUrlString());
        }
        return asam3dLink;
    }

}
