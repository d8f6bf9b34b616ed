package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;

/**
 * Builder to create instance of {@link JavaCopyModuleContext}
 * 
 * 
 */
public class JavaCopyModuleContextBuilder {

	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	/**
	 * Construct
	 * 
	 * @param updateSwCalculationServiceClient
	 *            the calculation service client
	 * @param commonServiceClient
	 *            the common service client
	 */
	public JavaCopyModuleContextBuilder(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			ICommonServiceClient commonServiceClient) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Creates a new {@link JavaCopyModuleContext}. This instance can be used to create the copymodule.
	 * 
	 * @return {@link JavaCopyModuleContext}
	 */
	public JavaCopyModuleContext build() {
		return new JavaCopyModuleContext(updateSwCalculationServiceClient, commonServiceClient);
	}
}
