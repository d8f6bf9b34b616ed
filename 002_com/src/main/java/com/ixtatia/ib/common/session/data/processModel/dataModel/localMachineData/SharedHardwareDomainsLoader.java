package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedValuesData;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The {@link SharedHardwareDomainsLoader} loads all 'sharedhardwaredomain' parameters (with comma separated values) from the
 * 'initialstartup.properties' configuration file
 *
 */
class SharedHardwareDomainsLoader {


	/*************
	 *** 'DYNAMIC'
	 *************/

	/** the collected properties (transferred in c'tor) */
	private final Properties properties;


	//-------------------------------------------------------------

	/**
	 * Create a new instance of this class
	 *
	 * @param properties  the collected properties to work on
	 */
	SharedHardwareDomainsLoader(Properties properties) {
		this.properties = properties;
	}
	
	/**
	 * Loads all 'sharedhardwaredomain' parameters (with comma separated values) from the 'initialstartup.properties'
	 * configuration file
	 * 
	 * @return the 'sharedhardwaredomain' parameters defined by this '.properties' file
	 */
	Map<String, CommaSeparatedValuesData> load() {
		
		// stringPropertyNames holds distinct names, so toMap below never meets a duplicate key;
		// names inherited from default properties are included too.
		final Set<String> stringPropertyNames = properties.stringPropertyNames();
		
		final List<String> filterSharedHardwareDomains = stringPropertyNames.stream()
				.filter(prop -> checkSharedHardwareDomainPattern(prop))
				.collect(Collectors.toList());
		
		// Each name comes from stringPropertyNames, so getProperty never returns null here and
		// toMap never fails on a null value.
		final Map<String, CommaSeparatedValuesData> validSharedHardwareDomainEcus = filterSharedHardwareDomains.stream()
				.filter(prop -> new PropertyChecker(properties).isValid(prop))
				.collect(Collectors.toMap(prop -> prop, prop -> new CommaSeparatedValuesData(properties.getProperty(prop))));
		
		return validSharedHardwareDomainEcus;
		
	}

	private boolean checkSharedHardwareDomainPattern(String prop) {
		// Matches the key, any single character, then one or two digits at the very end; find()
		// lets other text come before the key.
		final String regex = InitialStartupPropertiesKeys.SHARED_HARDWARE_DOMAIN.getKey() + ".([0-9]|0[1-9]|[0-9][0-9])$";
		final Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(prop).find();
	}
}
