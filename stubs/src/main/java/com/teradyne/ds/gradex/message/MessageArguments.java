/* Stand-in for the diagnosis host runtime (not available here): the arguments of a message atom, held as children in their order. */
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class MessageArguments extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
