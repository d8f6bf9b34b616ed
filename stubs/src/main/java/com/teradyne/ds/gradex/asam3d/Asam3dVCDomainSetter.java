/* Stand-in for the diagnosis host runtime (not available here): reads the coding string of a domain from the variant coding of its link in the Caesar MCD-3D server runtime. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import caesar.asam.d.MCDVCDomain;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dVCDomainSetter implements ICAsam3dVCDomainSetter {

	private final Asam3dLink link;

	public Asam3dVCDomainSetter(Asam3dLink link) {
		this.link = link;
	}

	@Override
	public Asam3dVCCoder getAsam3dVCCoder() {
		return new Asam3dVCCoder(link);
	}

	/** The coding string of the domain as the ECU holds it. */
	public byte[] getCodingString(Asam3dVarCodingDomain domain, ObserverAttributes attributes) throws CommunicationException {
		if (link == null || link.getMCDLogicalLink() == null) {
			throw new CommunicationException("The link of domain " + domain.getIdentifier() + " is not open");
		}
		try {
			MCDVCDomain vcDomain = link.getMCDLogicalLink().getCurrentVarCode().getDomains().getItemByName(domain.getIdentifier());
			return vcDomain.getCodingString();
		} catch (MCDException e) {
			throw new Asam3dApplicationException("Reading the coding of " + domain.getIdentifier() + " failed", e);
		}
	}
}
