/*
 * Builds the static dependency loader context from newly constructed common and SCN service
 * clients.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

class EcuUtilityStaticDependencyLoaderFromExternalInterfaceContextBuilder
		implements IBuilder<EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext> {

	public EcuUtilityStaticDependencyLoaderFromExternalInterfaceContextBuilder() {
	}

	@Override
	public EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext build() {
		// Each build call creates its own pair of clients, so two contexts never share them.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext moduleContext = new EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext(
				commonServiceClient, scnServiceClient);
		return moduleContext;
	}
}
