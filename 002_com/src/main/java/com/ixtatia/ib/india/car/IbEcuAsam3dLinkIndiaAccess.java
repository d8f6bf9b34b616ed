/*
 * Gives access to the active ASAM 3D link of an ECU by delegating both the lookup and the
 * description to the supplied context, which holds all the state.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.asam.AbstractAsam3dLinkIndiaAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IbEcuAsam3dLinkIndiaAccessContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class IbEcuAsam3dLinkIndiaAccess extends AbstractAsam3dLinkIndiaAccess{

	private final IbEcuAsam3dLinkIndiaAccessContext context;

	public IbEcuAsam3dLinkIndiaAccess(IbEcuAsam3dLinkIndiaAccessContext ecuAsam3dLinkIndiaAccessContext) {
		this.context = ecuAsam3dLinkIndiaAccessContext;
	}


	@Override
	public ICAsam3dLink getActiveAsam3dLink() throws DataAccessException
	{
		// Any DataAccessException raised by the context reaches the caller unchanged.
		return context.getActiveAsam3dLink();
	}
	
	@Override
	public String toString() 
	{
		return "IbEcuAsam3dLinkIndiaAccess [access=" + context.getAccess() + "]";
	}
}
