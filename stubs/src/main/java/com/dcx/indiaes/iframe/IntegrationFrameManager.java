/* Stand-in for the Xentry integration frame (not available here): the frame's entry point, which hands out its services by name. Here the frame
 * hands out its settings service (the workstation's system settings are the Java system properties of the same path, e.g.
 * -Dsystem.diag.sdflash.FBV=/data/fbv; the user's settings are kept while the program runs; no application server is configured)
 * and the ASCC client ("ASCC"); it has no chosen vehicle and is offline. */
package com.dcx.indiaes.iframe;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.iframe.vehiclecontext.VehicleContext;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.dcx.indiaes.service.interfaces.globalsettings.ServerConfig;
import com.ixtatia.ascc.xentry.AsccXentryService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IntegrationFrameManager {

	private static final IntegrationFrameManager self = new IntegrationFrameManager();

	/** 0: not started; the frame never starts here. */
	private final int initState = 0;

	private final AsccXentryService ascc = new AsccXentryService();

	private final GlobalSettingsService settings = new GlobalSettingsService() {

		private final Map<String, String> userSettings = new ConcurrentHashMap<>();

		@Override
		public String getSystemSetting(String settingPath) {
			return System.getProperty(settingPath);
		}

		@Override
		public String getCurrentUserSettings(String settingPath) {
			return userSettings.get(settingPath);
		}

		@Override
		public void setCurrentUserSettings(String settingPath, String settingValue) {
			userSettings.put(settingPath, settingValue);
		}

		@Override
		public ServerConfig getServerConfig(int appServerId) {
			return null;
		}
	};

	private IntegrationFrameManager() {
	}

	public static IntegrationFrameManager getInstance() {
		return self;
	}

	public static GlobalSettingsService getSettingsService() throws ServiceNotFoundException {
		return (GlobalSettingsService) getInstance().getService(GlobalSettingsService.class.getSimpleName());
	}

	public Object getService(String name) throws ServiceNotFoundException {
		if (GlobalSettingsService.class.getSimpleName().equals(name)) {
			return settings;
		}
		if ("ASCC".equals(name)) {
			return ascc;
		}
		throw new ServiceNotFoundException("Service '" + name + "' not found: the integration frame (state " + initState
				+ ") has no such service here.");
	}

	public VehicleContext getVehicleContext() {
		return null;
	}

	public boolean isOnline() {
		return false;
	}
}
