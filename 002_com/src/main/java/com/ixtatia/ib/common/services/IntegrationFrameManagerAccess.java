package com.ixtatia.ib.common.services;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.supportpackage.SupportPackageService;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.ib.services.InitialStartupProcessStatusService;
import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerSend;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.dcx.indiaes.service.interfaces.login.LoginService;
import com.dcx.indiaes.service.interfaces.sdconnect.SDConnectService;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Optional;

/**
 * Access to integration frame services and settings. Most service getters throw
 * ServiceNotFoundException when the service cannot be obtained.
 */
public interface IntegrationFrameManagerAccess {
	/**
	 * Reads the context parameter "bbl.workshopmode" from
	 * <i>'systemSetting.xml'</i><br>
	 * <b>Info:</b> The setting in the Settings dialog on the ui does not influence this
	 * parameter setting!<br>
	 * <br>
	 * If this parameter is available and <i>"true"</i>is set then the systemtype in the
	 * connecttohost (sdconnect) request is the string <i>"workshop"</i>. Else in cases of:<br>
	 * <br>
	 * 1. the parameter is available and <i>"false"</i> <br>
	 * 2. the parameter is not available in <i>'systemSetting.xml'</i><br>
	 * <br>
	 * the systemtype is constant the string <i>"independent"</i><br>
	 * <br>
	 *
	 *
	 * @return boolean value whether "bbl.workshopmode" is set in <i>'systemSetting.xml</i>'
	 */
	public boolean isWorkshopModeSetInSystemSettings();

	/**
	 * 
	 * @return a {@link VehicleContext} if the context is available (e.g. not
	 *         null).
	 */
	Optional<VehicleContext> getVehicleContext();

	/**
	 * Fin and model list may be null; callers must check them before use.
	 */
	public interface VehicleContext {
		/**
		 * Gets the Fin.
		 *
		 * @return the Fin or <code>null</code> if none
		 */
		public String getFin();

		/**
		 * Gets the model list.
		 *
		 * @return the model list <code>null</code> if none.
		 */
		public List<String> getModelList();

		/**
		 * Gets the productgroup.
		 *
		 * @return product group
		 */
		public String getGermanProductGroup();

		/**
		 * Gets the brand.
		 *
		 * @return brand
		 */
		public String getGermanBrand();

	}

	/**
	 * Unlike the other service getters, this one and getPingService declare no
	 * ServiceNotFoundException.
	 */
	public ZenZefiDummyService getZenzefiService();

	/**
	 * Each getter from here on may throw ServiceNotFoundException; callers must catch or propagate
	 * it.
	 */
	public UserInformationService getUserInformationService() throws ServiceNotFoundException;

	public CANMonitoringService getCanMonitoringService() throws ServiceNotFoundException;

	public ECUHelperService getEcuHelperService() throws ServiceNotFoundException;

	public GlobalSettingsService getGlobalSettingsService() throws ServiceNotFoundException;

	/**
	 *
	 * @return globalInitialProcessStatus service
	 * @throws ServiceNotFoundException
	 */
	public InitialStartupProcessStatusService getInitialStartupProcessStatusService()
			throws ServiceNotFoundException;

	public LoginService getLoginService() throws ServiceNotFoundException;

	public SDConnectService getSdConnectService() throws ServiceNotFoundException;

	public SupportPackageService getSupportPackageService() throws ServiceNotFoundException;

	/**
	 *
	 * @return CobraConverter XentryConsumer service
	 * @throws ServiceNotFoundException
	 */
	public XentryConsumerSend getCobraConverterService() throws ServiceNotFoundException;

	/**
	 *
	 * @return FBS4Library XentryConsumer service
	 * @throws ServiceNotFoundException
	 */
	public XentryConsumerSend getFbs4Service() throws ServiceNotFoundException;

	/**
	 *
	 * @return true if online
	 */
	public boolean isOnline();

	/**
	 * Both field getters return reflective Field handles and throw NoSuchFieldException when the
	 * field is not found.
	 */
	Field getInitStateField() throws NoSuchFieldException;

	java.lang.reflect.Field getSelfField() throws NoSuchFieldException;

	public PingService getPingService();
}
