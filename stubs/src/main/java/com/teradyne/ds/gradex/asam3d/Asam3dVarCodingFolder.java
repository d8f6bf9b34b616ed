/* Stand-in for the diagnosis host runtime (not available here): the folder of the variant coding domains of a link in the Caesar MCD-3D server runtime. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import caesar.asam.d.MCDDbVarCoding;

import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Asam3dVarCodingFolder extends AbstractFolder {

	private static final long serialVersionUID = 1L;

	private static final String IDENTIFIER = "VarCoding";

	/** The identifier the folder has under its link. */
	public static String getMyIdentifier() {
		return IDENTIFIER;
	}

	/** The variant coding of the database location of the folder's link. */
	public MCDDbVarCoding getMCDDbVarCoding() throws MCDException {
		Asam3dLink link = getAncestor(Asam3dLink.class);
		return link == null || link.getMCDDbLocation() == null ? null : link.getMCDDbLocation().getDbVarCoding();
	}

	public ContainerAtom asContainerAtom() {
		return this;
	}
}
