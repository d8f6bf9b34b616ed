/* Stand-in for the diagnosis host runtime (not available here): the folder of the variant coding domains of a link in the core MCD-3D server runtime. */
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dDcxVarCodingFolder extends Asam3dContainerAtom {

	private static final long serialVersionUID = 1L;

	private static final String IDENTIFIER = "VarCoding";

	/** The identifier the folder has under its link. */
	public static String getMyIdentifier() {
		return IDENTIFIER;
	}
}
