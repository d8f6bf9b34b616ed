/* Stand-in for the diagnosis host runtime (not available here): the variant coding session of a link in the Caesar MCD-3D server runtime; finishing it releases the link's variant coding. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;

public class Asam3dVCCoder implements ICAsam3dVCCoder {

	private final Asam3dLink link;

	public Asam3dVCCoder(Asam3dLink link) {
		this.link = link;
	}

	@Override
	public void finishedCoding() {
		try {
			if (link.getMCDLogicalLink() != null) {
				link.getMCDLogicalLink().releaseVarCode();
			}
		} catch (MCDException | Asam3dApplicationException e) {
			// the coding was released already: nothing to release
		}
	}
}
