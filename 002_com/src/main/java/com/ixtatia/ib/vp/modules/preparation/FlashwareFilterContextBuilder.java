/*
 * Builder that pairs an ECU with the common service client and hands both to a new
 * FlashwareFilterContext, whose constructor is package-private.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class FlashwareFilterContextBuilder implements IBuilder<FlashwareFilterContext> {

	private final IEcuBl ecu;

	private final ICommonServiceClient commonServiceClient;


	public FlashwareFilterContextBuilder(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
	}


	/**
	 * Each call yields a fresh context that shares the same ECU and client.
	 */
	@Override
	public FlashwareFilterContext build() {
		return new FlashwareFilterContext(ecu, commonServiceClient);
	}

}
