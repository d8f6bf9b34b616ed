/*
 * Factory that chooses the ASAM layer implementation for a link: Softing links get the Softing
 * implementation, and all others get the Caesar one.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.asam.caesar.AsamCaesarImpl;
import com.ixtatia.flashtactic.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.india.flash.WorkingDataModel;

public final class AsamAccess {

	
	
	private AsamAccess() {
		//do nothing
	}
	

	/**
	 * Builds a new implementation on every call; nothing is cached.
	 */
	public static IAsamAccess getInstance(final IAsam3dLinkAccess asam3dLinkAccess,final WorkingDataModel workingDataModel) throws AsamAccessException {
		return createAsamLink(asam3dLinkAccess,workingDataModel);
	} 

	private static IAsamAccess createAsamLink(final IAsam3dLinkAccess asam3dLinkAccess,final WorkingDataModel workingDataModel) throws AsamAccessException {
		// Rejects a missing active link up front, before the server type is checked.
		if (asam3dLinkAccess.getActiveAsam3dLink() == null) {
			throw new AsamAccessException("IAsam3dLinkAccess" + asam3dLinkAccess.toString() + " returned a NULL asam3d link!");
		}
		
		IAsamAccess asamLayerImpl;
		if (asam3dLinkAccess.isSofting()) {
			asamLayerImpl = new AsamSoftingImpl(asam3dLinkAccess,workingDataModel);
		} else {
			asamLayerImpl = new AsamCaesarImpl(asam3dLinkAccess,workingDataModel);
		}
		return asamLayerImpl;
	}

	

}
