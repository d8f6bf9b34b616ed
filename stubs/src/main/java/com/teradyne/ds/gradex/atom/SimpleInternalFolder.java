/* Stand-in for the diagnosis host runtime (not available here): a plain folder atom. */
package com.teradyne.ds.gradex.atom;

public class SimpleInternalFolder extends AbstractFolder {

	private static final long serialVersionUID = 1L;
}
