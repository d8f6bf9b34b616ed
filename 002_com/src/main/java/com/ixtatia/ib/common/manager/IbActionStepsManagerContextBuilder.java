/*
 * Wires an IbActionStepsManagerContext from newly built common, update-calculation proxy and SCN
 * service clients on each build call, so separate builds share no clients. The ECU checker is an
 * anonymous adapter that, on every check, makes a new EcuUtility from the common client's utility
 * context. It therefore reads that context when an ECU is checked, not when the context is built.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuChecker;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Builder for creation of {@link IbActionStepsManagerContext}
 *
 */
public class IbActionStepsManagerContextBuilder implements IBuilder<IbActionStepsManagerContext> {

	@Override
	public IbActionStepsManagerContext build() {
		// service clients
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final UpdateSwCalculationServiceClientProxy updateProxy = new UpdateSwCalculationServiceClientProxy();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();

		// The same common client goes to both the context and the checker adapter, so both use one
		// client instance.
		return new IbActionStepsManagerContext(commonServiceClient, updateProxy, scnServiceClient,
			createEcuCheckerProxy(commonServiceClient));
	}

	private IEcuChecker createEcuCheckerProxy(final CommonServiceClient commonServiceClient) {
		return new IEcuChecker() {

			@Override
			public void ensureEcuUsable(final IEcuBl ecuBl) throws EcuUtilityException, ControlFlowException {
				// A new EcuUtility is made per check.
				new EcuUtility(commonServiceClient.getEcuUtilityContext()).ensureEcuUsable(ecuBl);

			}

		};
	}

}
