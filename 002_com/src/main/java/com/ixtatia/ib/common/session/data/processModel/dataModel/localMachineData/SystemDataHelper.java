package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.dc.value.SystemInfoNative;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Utility class for loading system data.
 *
 */
public final class SystemDataHelper {
	
	
	/**********
	 *** 'STATIC'
	 **********/

	private static final IBProtocol logger = IBProtocol.getLogger(SystemDataHelper.class);
	
	//-------------------------------------------------------------

	private SystemDataHelper() {
		
	}
	
	/**
	 * loads all system data 
	 * 
	 * @param dataModel  the data model
	 * 
	 * @return the {@link SystemData} object
	 * 
	 * @throws DataAccessException  if no data model is given
	 */
	public static SystemData loadSystemData(DataModel dataModel) throws DataAccessException {
		
		final SystemData systemData = new SystemData();
		
		// The data model is only checked for null; none of its contents are read here.
		if (dataModel == null) {
			throw new DataAccessException("No 'dataModel' available. Couldn't initialize 'systemData' in IbSession.");
		}

		//- System Version.

		String systemVersion = GlobalSystemSettings.INSTANCE.getSystemVersionData();
		systemData.setSystemVersion(systemVersion);

		//- SystemAddons --------

		List<String> addOns = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getAddOns();
		
		systemData.setSystemAddons(addOns);
		
		//- IB Host Name -------------------------

		String hostName = calculateHostName();
		systemData.setHostName(hostName);

		//- Date --------------------------------
		
		SimpleDateFormat fmt = new SimpleDateFormat();
		// A new formatter on each call, since SimpleDateFormat keeps mutable state; default locale
		// and time zone apply, and the zone name ends up in spaced parentheses followed by a
		// trailing space.
		fmt.applyPattern("yyyy-MM-dd HH:mm:ss '(' z ')' ");
		
		systemData.setDate(fmt.format(new Date()));
		
		//-----------------------------------------------------------
		
		return systemData;
	}
	
	private static String calculateHostName() {

		DiagnosisPlatformApi service = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class); 
		// The system ID becomes the host name only when the platform is neither an open shell, a
		// standard PC nor a tablet; otherwise the native host name is used.
		boolean isSystemIdAvailable = 
			!service.isOpenShell() && 
			!service.isXentryStandardPC() &&
			!service.isXentryTab();
		if (isSystemIdAvailable) {
			String systemId = service.getSystemId();
			logger.debug("System ID available, returning it as HostName: " + systemId);
			return systemId;
		}

		String hostName = SystemInfoNative.getHostName();
		logger.debug("System ID not available, returning SystemInfoNative.getHostName() as HostName instead: " + hostName);
		return hostName;
	}
	
	public static File getErrorCodeDefFile() {

		// Only builds the path inside the initialstartup folder of the mappings directory; whether
		// the file exists is not checked.
		File errorCodesXml = new File(
				getMappingsDirectory() + "/initialstartup", 
				"InitialStartupErrorCodeDefinition.xml");
		
		logger.debug("new errorCodesXml: " + errorCodesXml);
		
		return errorCodesXml;
	}
	
	public static File getThesTextCsv() {

		String filename = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getThesTextFilename();
		// The configured file name is resolved relative to the mappings directory.
		File thesTextCsv = new File(getMappingsDirectory(), filename);
		
		logger.debug("thesTextCsv: " + thesTextCsv);
		
		return thesTextCsv;
	}
	
	private static File getMappingsDirectory() {
		
		String pathToMappings = GlobalSystemSettings.INSTANCE.getMappingsPath();
		logger.debug("pathToMappings: " + pathToMappings);
		// The setting is optional (not mandatory in GlobalSystemSettingsEntry): without it the path is "null",
		// as where other callers join it to a file name, and the files looked up there do not exist.
		return new File(String.valueOf(pathToMappings));
	}
	
}
