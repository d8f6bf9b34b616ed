/*
 * Supplies the active ASAM 3D link by asking the wrapped data-primitive service for it on each
 * call.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDataPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class FromServiceAsam3dLinkIndiaAccess extends
		AbstractAsam3dLinkIndiaAccess
{

	private final ICAsam3dDataPrimitiveSupport service;

	public FromServiceAsam3dLinkIndiaAccess(
	        ICAsam3dDataPrimitiveSupport service)
	{
		this.service = service;
	}

    @Override
    public ICAsam3dLink getActiveAsam3dLink() throws IndiaException
    {
        ICAsam3dLink asam3dLink = service.getAsam3dLink();
        // A null link from the service is turned into an IndiaException naming the service
        // identifier, so callers never receive null.
        if(asam3dLink == null){
            throw new IndiaException("Could not retrieve Asam3dLink from service" + service.getIdentifier());
        }
        return asam3dLink;
    }

}
