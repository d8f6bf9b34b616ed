/* Stand-in for the diagnosis host runtime (not available here): a component of the vehicle model (an ECU, a system), holding its tools and data. */
package com.teradyne.ds.gradex.component;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Component extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
