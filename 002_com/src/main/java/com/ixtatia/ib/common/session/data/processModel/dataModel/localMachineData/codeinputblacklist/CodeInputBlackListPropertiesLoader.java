package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.codeinputblacklist;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyFileReader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

/**
 * The {@link CodeInputBlackListPropertiesLoader} loads all parameters from the 'CodeInputBlackList.properties' configuration
 * file
 *
 */
public final class CodeInputBlackListPropertiesLoader {

	/****************
	 *** 'STATIC' ***
	 ****************/

	private static final IBProtocol logger = IBProtocol.getLogger(CodeInputBlackListPropertiesLoader.class);

	/** the properties which were collected from the configuration file */
	private static Properties codeInputBLProperties;
	
	/** the logging path of the .properties file */
	private static String pathForLogging;


	//-------------------------------------------------------------
	
	/**
	 * Create (empty) instance of this class
	 *
	 */
	private CodeInputBlackListPropertiesLoader() {
		
	}

	//-------------------------------------------------------------
	
	/**
	 * loads all parameters from the 'CodeInputBlackList.properties' configuration file
	 * 
	 * @param filepath  the (absolute or relative) file path where the configuration file 
	 * 'CodeInputBlackList.properties' is located
	 * 
	 * @return the parameters defined by this '.properties' file
	 * 
	 * @throws PropertyLoaderException  if any error occurs while loading the properties file
	 */
	public static CodeInputBlackListProperties load(
			String filepath) throws PropertyLoaderException {
		
		// With no outer collector the init results are passed on nowhere; they reach the log only
		// when an error occurs.
		return load(filepath, Optional.empty());
	}

	/**
	 * loads all parameters from the 'CodeInputBlackList.properties' configuration file
	 * 
	 * @param filepath  the (absolute or relative) file path where the configuration file 
	 * 'CodeInputBlackList.properties' is located
	 * @param outerInitResultCollector  the {@link InitResultCollector} to collect the 
	 * init results (from outside this method)
	 *         
	 * @return the parameters defined by this '.properties' file
	 * 
	 * @throws PropertyLoaderException if any error occurs while loading the properties file
	 */
	public static CodeInputBlackListProperties load(
			String filepath, 
			InitResultCollector outerInitResultCollector) throws PropertyLoaderException {
		
		// Optional.of throws NullPointerException for a null collector; use the one-argument load
		// when there is none.
		return load(filepath, Optional.of(outerInitResultCollector));
	}

	/**
	 * loads all parameters from the 'CodeInputBlackList.properties' configuration file
	 * 
	 * @param filepath  the (absolute or relative) file path where the configuration file 
	 *         'CodeInputBlackList.properties' is located
	 * @param outerInitResultCollectorOpt  the {@link InitResultCollector} to collect the
	 *         init results (from outside this method)
	 *         
	 * @return the parameters defined by this '.properties' file
	 * 
	 * @throws PropertyLoaderException if any error occurs while loading the properties file
	 */
	private static CodeInputBlackListProperties load(
			String filepath, 
			Optional<InitResultCollector> outerInitResultCollectorOpt) 
			throws PropertyLoaderException {

		final CodeInputBlackListProperties codeInputBlackListProperties = new CodeInputBlackListProperties();

		// create the init result collector for errors on 
		// loading this properties ('own ...')
		final InitResultCollector myOwnInitResultCollector = new InitResultCollector();

		try {
			logger.debug("Loading CodeInputBlackList.properties from: " + filepath);
			// getValue reads both static fields, so they must be assigned before it is called;
			// every load replaces them.
			codeInputBLProperties = PropertyFileReader.getProperties(filepath);
			pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);
			
			codeInputBlackListProperties.setCodes(new CommaSeparatedValuesData(
					getValue(
							CodeInputBlackListPropertiesKeys.BLACKLIST_CODES,
							myOwnInitResultCollector)));
			
		}  catch (IOException e) {

			myOwnInitResultCollector.addInitResult(
					"Load CodeInputBlackList.properties", 
					InitResultType.Error, 
					e);
		
		} finally {

			// add the properties loading errors to the outer init result collector
			
			if (outerInitResultCollectorOpt.isPresent()) {
				// Runs even when reading fails or another exception escapes, so the outer
				// collector always receives the results gathered so far.
				outerInitResultCollectorOpt.get().add(myOwnInitResultCollector);
			}
		}

		//-------------------------------------------------------------------------------

		if (myOwnInitResultCollector.hasErrors()) {
			// BLACKLIST_CODES has a default, so getValue never records an Error for it; only a
			// failed file read leads here, and its details go to the log and the outer collector,
			// not into the exception.
			logger.error(myOwnInitResultCollector.toStringProblemsOnly());
			throw new PropertyLoaderException("error loading CodeInputBlackList.properties");
		}
		
		return codeInputBlackListProperties;
	}

	/**
	 * retrieves the value of the given {@link CodeInputBlackListPropertiesKeys}, falling back to its default value
	 * 
	 * @param property  the {@link CodeInputBlackListPropertiesKeys} reference to resolve the actual value for
	 * @param initResultCollector  the {@link InitResultCollector} to collect the
	 *         init results (from outside this method)
	 *         
	 * @return the value of the resolved property
	 */
	private static String getValue(CodeInputBlackListPropertiesKeys property,	InitResultCollector initResultCollector) {
		
		String value = codeInputBLProperties.getProperty(property.getKey());
		
		final String descriptionOfInitTask = 
				"Load property " + property.getKey() + " from " + pathForLogging;
		
		if (value == null) {
			
			// A missing key falls back to its default and is logged as Info; only a key without a
			// default produces an Error and returns null.
			if (property.getDefaultValue().isPresent()) {
				
				final String defaultValue = property.getDefaultValue().get();

				initResultCollector.addInitResult(
						descriptionOfInitTask, 
						InitResultType.Info, 
						"No value in ini file: taking default: \""
								+ defaultValue + "\"");
				
				value = defaultValue;
			} else {
				
				initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Error);
			}
		} else {
			
			initResultCollector.addInitResult(
					descriptionOfInitTask, 
					InitResultType.Success, 
					"Value is '" + value + "'");
		}
		return value;
	}
}
