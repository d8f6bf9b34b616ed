/*
 * Holds the context for the write step: the constructor bundles the service client, ASAM access
 * and release info into one WriteCsEcuContext that the getter hands out.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.scn.serviceclient.ScnEcuServiceClient;

public class WriteCsContext {

	private final WriteCsEcuContext writeCsEcuContext;

	public WriteCsContext(final ScnEcuServiceClient serviceClient, final IAsamAccess asamAccessForEcu,
			String releaseInfo) {

		// Built once and never replaced, so every getter call returns this same instance.
		this.writeCsEcuContext = new WriteCsEcuContext(serviceClient, asamAccessForEcu, releaseInfo);
	}

	/**
	 * @return the writeCsEcuContext
	 */
	public WriteCsEcuContext getWriteCsEcuContext() {
		return writeCsEcuContext;
	}
}
