/*
 * Lets SoftingChecker read the implementor straight from an ASAM link.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class SoftingCheckerAdapterAsamLink implements SoftingCheckerContext {
    private final ICAsam3dLink link;

    public SoftingCheckerAdapterAsamLink(final ICAsam3dLink link) {
        this.link = link;
    }

    @Override
    public ICAsam3d.Implementor getImplementor() {
        return link.getImplementor();
    }

}
