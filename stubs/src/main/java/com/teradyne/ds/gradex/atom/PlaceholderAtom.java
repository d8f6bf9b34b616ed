/* Stand-in for the diagnosis host runtime (not available here): an atom that marks a place the author may or must fill in. */
package com.teradyne.ds.gradex.atom;

public class PlaceholderAtom extends GrAtom {

	private static final long serialVersionUID = 1L;

	private boolean optional;

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}
}
