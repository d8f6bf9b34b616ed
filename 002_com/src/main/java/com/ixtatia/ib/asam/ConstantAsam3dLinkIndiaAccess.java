/*
 * Supplies an AbstractAsam3dLinkIndiaAccess whose active link is always the one given to the
 * constructor, never looked up anew.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class ConstantAsam3dLinkIndiaAccess extends AbstractAsam3dLinkIndiaAccess {

    private final ICAsam3dLink asamLink;

    ConstantAsam3dLinkIndiaAccess(ICAsam3dLink asamLink) {
        this.asamLink = asamLink;
    }

    @Override
    public ICAsam3dLink getActiveAsam3dLink() {
        return this.asamLink;
    }
}
