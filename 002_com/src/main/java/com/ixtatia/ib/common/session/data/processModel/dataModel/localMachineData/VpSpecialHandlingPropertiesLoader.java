package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

/**
 * The {@link VpSpecialHandlingPropertiesLoader} loads all parameters from the 'VpSpecialHandling.properties' configuration file
 *
 */
public final class VpSpecialHandlingPropertiesLoader {

	/****************
	 *** 'STATIC' ***
	 ****************/

	private static final IBProtocol logger = IBProtocol.getLogger(VpSpecialHandlingPropertiesLoader.class);

	/** the properties which were collected from the configuration file */
	private static Properties iSPFile;
	
	/** the logging path of the .properties file */
	private static String pathForLogging;


	//-------------------------------------------------------------

	private VpSpecialHandlingPropertiesLoader() {
		
	}

	//-------------------------------------------------------------

	/**
	 * loads all parameters from the 'VpSpecialHandling.properties' configuration file
	 * 
	 * @param filepath  the (absolute or relative) file path where the configuration file 
	 *         'VpSpecialHandling.properties' is located
	 * @param outerInitResultCollector  the {@link InitResultCollector} to collect the
	 *         init results (from outside this method)
	 *         
	 * @return the parameters defined by this '.properties' file
	 * 
	 * @throws PropertyLoaderException if any error occurs while loading the properties file
	 */
	public static VpSpecialHandlingProperties load(
			String filepath, 
			InitResultCollector outerInitResultCollector) throws PropertyLoaderException {
		
		// Optional.of throws NullPointerException for a null collector, so callers must always
		// pass one.
		return load(filepath, Optional.of(outerInitResultCollector));
	}

	/**
	 * loads all parameters from the 'VpSpecialHandling.properties' configuration file
	 * 
	 * @param filepath  the (absolute or relative) file path where the configuration file
	 *         'VpSpecialHandling.properties' is located
	 * @param outerInitResultCollectorOpt  the {@link InitResultCollector} to collect the
	 *         init results (from outside this method)
	 *         
	 * @return the parameters defined by this '.properties' file
	 * 
	 * @throws PropertyLoaderException if any error occurs while loading the properties file
	 */
	private static VpSpecialHandlingProperties load(
			String filepath, 
			Optional<InitResultCollector> outerInitResultCollectorOpt) 
			throws PropertyLoaderException {

		final VpSpecialHandlingProperties vpSpecialHandlingProperties = new VpSpecialHandlingProperties();

		// create the init result collector for errors on 
		// loading this properties ('own ...')
		InitResultCollector myOwnInitResultCollector = new InitResultCollector();

		try {
			logger.debug("Loading VpSpecialHandling.properties from: " + filepath);
			// getValue reads both static fields, so they must be set before it is called; every
			// load replaces them.
			iSPFile = PropertyFileReader.getProperties(filepath);
			pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);
		
			vpSpecialHandlingProperties.setTr_ea_combination(new CommaSeparatedValuesData(
					getValue(
							VpSpecialHandlingPropertiesKeys.EMPTY_FITTINGSW_TREA_COMBINATION, 
							myOwnInitResultCollector)));

			vpSpecialHandlingProperties.setNon_xentry_ecus(new CommaSeparatedValuesData(
					getValue(
							VpSpecialHandlingPropertiesKeys.NON_XENTRY_ECUS, 
							myOwnInitResultCollector)));
			
		} catch (IOException e) {

			myOwnInitResultCollector.addInitResult(
					"Load VpSpecialHandling.properties", 
					InitResultType.Error, 
					e);
		
		} finally {

			// add the properties loading errors to the outer init result collector
			
			if (outerInitResultCollectorOpt.isPresent()) {
				// Runs even after an IOException or any other exception, so the caller's collector
				// always receives whatever results were gathered.
				outerInitResultCollectorOpt.get().add(myOwnInitResultCollector);
			}
		}

		//-------------------------------------------------------------------------------

		if (myOwnInitResultCollector.hasErrors()) {
			// Any Error, from reading the file or from a missing key, ends the load; the details
			// go only to the log and the outer collector, not into the exception.
			logger.error(myOwnInitResultCollector.toStringProblemsOnly());
			throw new PropertyLoaderException("error loading VpSpecialHandling.properties");
		}
		
		return vpSpecialHandlingProperties;
	}

	/**
	 * retrieves the value of the given {@link VpSpecialHandlingPropertiesKeys}
	 * 
	 * @param property  the {@link VpSpecialHandlingPropertiesKeys} reference to resolve the actual value for
	 * @param initResultCollector  the {@link InitResultCollector} to collect the
	 *         init results (from outside this method)
	 *         
	 * @return the value of the resolved property
	 */
	private static String getValue(VpSpecialHandlingPropertiesKeys property, InitResultCollector initResultCollector) {
		
		final String value = iSPFile.getProperty(property.getKey());
		
		final String descriptionOfInitTask = 
				"Load property " + property.getKey() + " from " + pathForLogging;
		
		// These keys have no default, so a missing entry is always recorded as an Error and null
		// is returned.
		if (value == null) {
			
			initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Error);
		
		} else {
			
			initResultCollector.addInitResult(
					descriptionOfInitTask, 
					InitResultType.Success, 
					"Value is '" + value + "'");
		}
		return value;
	}
}
