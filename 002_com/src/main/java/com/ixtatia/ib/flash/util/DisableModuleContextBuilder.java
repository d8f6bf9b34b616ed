/*
 * Each build creates a new DisableModuleContext backed by a newly created FlashServiceClient.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class DisableModuleContextBuilder implements IBuilder<DisableModuleContext>
{
	@Override
	public DisableModuleContext build()
	{
		return new DisableModuleContext(new FlashServiceClient());
	}
}
