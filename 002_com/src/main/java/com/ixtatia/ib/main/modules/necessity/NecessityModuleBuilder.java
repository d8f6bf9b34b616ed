/*
 * Creates a necessity module wired to a freshly built context and hands it out only as the
 * INecessityModule interface.
 */
package com.ixtatia.ib.main.modules.necessity;

import com.ixtatia.ib.common.IBuilder;

public class NecessityModuleBuilder implements IBuilder<INecessityModule> {

	@Override
	public INecessityModule build() {
		NecessityModuleContext moduleContext = new NecessityModuleContextBuilder().build();
		return new NecessityModule(moduleContext);
	}

}
