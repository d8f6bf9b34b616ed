/*
 * Assembles an EcuByContextCheckerContext for one ECU, creating a new CommonServiceClient and
 * taking the update-calculation client from a new UpdateSwCalculationServiceClientProxy.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class EcuByContextCheckerContextBuilder implements IBuilder<EcuByContextCheckerContext>
{
	private final IEcuBl ecu;

	public EcuByContextCheckerContextBuilder(final IEcuBl ecu)
	{
		this.ecu = ecu;
	}

	@Override
	public EcuByContextCheckerContext build()
	{

		// Each build() call creates fresh client objects, so two contexts from the same builder
		// share only the ECU.
		final ICommonServiceClient commonServiceClient = new CommonServiceClient();
		final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
				.getupdateSwCalculationServiceClient();

		final EcuByContextCheckerContext ecuByContextCheckerContext = new EcuByContextCheckerContext(
				ecu,
				commonServiceClient,
				updateSwCalculationServiceClient);

		return ecuByContextCheckerContext;
	}

}
