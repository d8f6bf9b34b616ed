/* Replacement for the maker's diagnosis library (served by no registry): the request bytes (PDU) of a diagnosis service, as the MCD
 * server builds them for the service at the logical link of its ECU. */
package com.ixtatia.fusoko.value;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class DAIGetServicePDU {

	private ICAsam3dDiagComPrimitiveSupport diagService;

	public void setDiagService(ICAsam3dDiagComPrimitiveSupport diagService) {
		this.diagService = diagService;
	}

	/** The request PDU of the service set, made at its open link; null when it can't be had (no service, no open link, the server refuses). */
	public byte[] getByteArrayValue() {
		ICAsam3dLink link = diagService == null ? null : diagService.getAsam3dLink();
		try {
			MCDLogicalLink logicalLink = link == null ? null : link.getMCDLogicalLink();
			if (logicalLink == null) {
				return null;
			}
			MCDDiagComPrimitive service = logicalLink.createDiagComPrimitiveByName(diagService.getIdentifier());
			try {
				return service.getRequest().getPDU().getBytefield();
			} finally {
				logicalLink.removeDiagComPrimitive(service);
			}
		} catch (CommunicationException | MCDException e) {
			return null;
		}
	}
}
