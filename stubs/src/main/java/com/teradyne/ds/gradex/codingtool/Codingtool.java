/* Stand-in for the diagnosis host runtime (not available here): the coding tool: a tactic that codes its extended fragments into the ECU through the link access it is given. */
package com.teradyne.ds.gradex.codingtool;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class Codingtool extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	private transient Object asam3d;

	/** The access to the link of the ECU to code. */
	public void setAsam3d(Object asam3dLinkAccess) {
		this.asam3d = asam3dLinkAccess;
	}
}
