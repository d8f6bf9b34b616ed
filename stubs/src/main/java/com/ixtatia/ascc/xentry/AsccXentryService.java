/* Replacement for the ASCC client library (served by no registry): the client as a service of the Xentry integration frame, which hands it out
 * by the name "ASCC". */
package com.ixtatia.ascc.xentry;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.impl.Ascc;

public class AsccXentryService implements IAsccXentry {

	private IAscc ascc;

	@Override
	public synchronized void initialize() {
		if (ascc == null) {
			ascc = new Ascc();
		}
	}

	/** Null until initialized. */
	@Override
	public synchronized IAscc getAscc() {
		return ascc;
	}
}
