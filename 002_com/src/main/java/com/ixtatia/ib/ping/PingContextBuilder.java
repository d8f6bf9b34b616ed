/*
 * Assembles a PingContext from the common and flash service clients, then fills in an ECU utility
 * built from the session's ECU utility context, the log book provider, a synchronous ping provider
 * and an empty history list.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.ping.PingProviderSync;
import com.google.common.collect.Lists;

public class PingContextBuilder implements IBuilder<PingContext> {

	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	public PingContextBuilder(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	@Override
	public PingContext build() {
		PingContext pingContext = new PingContext(commonServiceClient, flashServiceClient);

		pingContext.setEcuUtility(new EcuUtility(getEcuUtilityContext()));
		pingContext.setLogBookProvider(LogBookProvider.getLogBookProvider());
		// The ping provider is handed the partly built context, so the ECU utility and log book
		// provider are set before it is constructed.
		pingContext.setPingProvider(new PingProviderSync(pingContext));
		// The history must start empty and stay mutable, because PingProcessExecutionController
		// appends to the list returned by getPingHistory after each performed ping.
		pingContext.setPingHistory(Lists.newArrayList());
		return pingContext;
	}

	private EcuUtilityContext getEcuUtilityContext() {
		return commonServiceClient.getIbSession().getEcuUtilityContext();
	}
}
