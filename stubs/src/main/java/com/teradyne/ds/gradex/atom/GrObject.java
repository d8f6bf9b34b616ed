/* Stand-in for the diagnosis host runtime (not available here): an object of the host's model that the author works with: a
 * container atom such as a folder or a tactic. */
package com.teradyne.ds.gradex.atom;

public class GrObject extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
