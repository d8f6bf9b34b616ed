/*
 * Builds DoipEcuHelperContext instances for one ECU, either with service clients supplied by the
 * caller or with a CommonServiceClient and FlashServiceClient created once per builder. Every
 * build call returns a new context that shares this builder's ECU and clients.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class DoipEcuHelperContextBuilder implements IBuilder<DoipEcuHelperContext>
{

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	public DoipEcuHelperContextBuilder(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IFlashServiceClient flashServiceClient)
	{
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	/**
	 * Creates its own clients once here, so every context built by this builder uses the same
	 * pair.
	 */
	public DoipEcuHelperContextBuilder(final IEcuBl ecu)
	{
		this.ecu = ecu;
		this.commonServiceClient = new CommonServiceClient();
		this.flashServiceClient = new FlashServiceClient();
	}

	@Override
	public DoipEcuHelperContext build()
	{
		return new DoipEcuHelperContext(ecu, commonServiceClient, flashServiceClient);
	}

}
