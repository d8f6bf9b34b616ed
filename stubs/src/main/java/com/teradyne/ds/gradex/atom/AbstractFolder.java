/* Stand-in for the diagnosis host runtime (not available here): the base of the folder atoms, containers that group atoms. */
package com.teradyne.ds.gradex.atom;

public abstract class AbstractFolder extends GrObject {

	private static final long serialVersionUID = 1L;
}
