/* Stand-in for the diagnosis host runtime (not available here): loads the runtime of the core MCD-3D server runtime and gives its system. */
package com.teradyne.gradex.asam3d.provider;

import asam.d.MCDSystem;

public class RuntimeLoaderDelegate {

	private final MCDSystem system;

	public RuntimeLoaderDelegate(MCDSystem system) {
		this.system = system;
	}

	public MCDSystem getMCDSystem() {
		return system;
	}
}
