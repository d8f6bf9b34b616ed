/*
 * Reads two string settings from the integration frame manager's settings service, looking the
 * service up in the registry on every call; a failed lookup reaches the caller as
 * ServiceNotFoundException.
 */
package com.ixtatia.ib.india.flash;

import com.ixtatia.ib.common.services.IntegrationFrameManagerInterface;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

/**
 *
 * Wrapper to call other apis for integration framework.
 *
 */
public class IntegrationFrameWorkWrapperImpl implements IIntegrationFrameWorkWrapper {
	
	@Override
	public String getSystemSetting() throws ServiceNotFoundException {
		// The value is passed through unchanged, with no default or null check here.
		return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerInterface.class).getSettingsService().getSystemSetting("system.diag.sdflash.FBV");
	}

	@Override
	public String getLogPath() throws ServiceNotFoundException {
		return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerInterface.class).getSettingsService().getSystemSetting("system.xentry.logging.filepath");
	}
}
