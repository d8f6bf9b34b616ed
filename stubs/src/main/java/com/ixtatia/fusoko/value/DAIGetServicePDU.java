/* Replacement for the maker's diagnosis library (served by no registry): the request bytes (PDU) of a diagnosis service. The MCD server builds them, and none runs here, so there are none. */
package com.ixtatia.fusoko.value;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitiveSupport;

public class DAIGetServicePDU {

	private ICAsam3dDiagComPrimitiveSupport diagService;

	public void setDiagService(ICAsam3dDiagComPrimitiveSupport diagService) {
		this.diagService = diagService;
	}

	/** The request PDU of the service set, null when it can't be had. */
	public byte[] getByteArrayValue() {
		return null;
	}
}
