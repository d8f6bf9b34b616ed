/* Stand-in for the Xentry integration frame (not available here): the frame's entry point, which hands out its services by name. Here the frame
 * hands out its settings service (the workstation's system settings are the Java system properties of the same path, e.g.
 * -Dsystem.diag.sdflash.FBV=/data/fbv; the user's settings are kept while the program runs; no application server is configured),
 * the ASCC client ("ASCC") and the workstation user's information ("UserInformationService"); it is offline. The vehicle the user
 * has chosen in the frame is the FIN of the system property frame.vehicle.fin, decoded by FinDecoderFacade (if it is not set, the
 * frame's vehicle context holds no FIN and no model), a Mercedes-Benz of the product group frame.vehicle.productGroup (Personenwagen
 * if not set). */
package com.dcx.indiaes.iframe;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.iframe.vehiclecontext.VehicleContext;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.FinDecoderFacade;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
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

	private final WorkstationUserInformation userInformation = new WorkstationUserInformation();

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
		if ("UserInformationService".equals(name)) {
			return userInformation;
		}
		throw new ServiceNotFoundException("Service '" + name + "' not found: the integration frame (state " + initState
				+ ") has no such service here.");
	}

	public VehicleContext getVehicleContext() {
		String finValue = System.getProperty("frame.vehicle.fin");
		final Fin fin;
		if (finValue == null) {
			fin = new Fin("", "", null, null);
		} else {
			try {
				fin = new FinDecoderFacade().decode(finValue, finValue);
			} catch (FinDecodingException e) {
				return null;
			}
		}
		final String productGroup = System.getProperty("frame.vehicle.productGroup", "Personenwagen");
		return new VehicleContext() {

			@Override
			public Fin getFin() {
				return fin;
			}

			@Override
			public String getGermanProductGroup() {
				return productGroup;
			}

			@Override
			public String getGermanBrand() {
				return "Mercedes-Benz";
			}

			@Override
			public String[] getModelList() {
				return fin.getModel() == null ? null : new String[] { fin.getModel() };
			}
		};
	}

	public boolean isOnline() {
		return false;
	}
}
