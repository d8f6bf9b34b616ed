/* Stand-in for the Xentry integration frame (not available here): the frame's entry point, which hands out its services by name. Here no frame runs, so it has no services, no chosen vehicle and is offline. */
package com.dcx.indiaes.iframe;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.iframe.vehiclecontext.VehicleContext;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

public final class IntegrationFrameManager {

	private static final IntegrationFrameManager self = new IntegrationFrameManager();

	/** 0: not started; the frame never starts here. */
	private final int initState = 0;

	private IntegrationFrameManager() {
	}

	public static IntegrationFrameManager getInstance() {
		return self;
	}

	public static GlobalSettingsService getSettingsService() throws ServiceNotFoundException {
		return (GlobalSettingsService) getInstance().getService(GlobalSettingsService.class.getSimpleName());
	}

	public Object getService(String name) throws ServiceNotFoundException {
		throw new ServiceNotFoundException("Service '" + name + "' not found: the integration frame (state " + initState
				+ ") has no services here.");
	}

	public VehicleContext getVehicleContext() {
		return null;
	}

	public boolean isOnline() {
		return false;
	}
}
