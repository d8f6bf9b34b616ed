/*
 * Turns ECU communication limit properties into a map from model range to limit. load keeps the
 * property names in which the ECU_COMM_LIMIT key pattern is found, drops those that
 * PropertyChecker rejects, and parses each value as an int. It then gives every model range listed
 * in the name's brackets that value; for example, KEY[211|212]=5 maps both 211 and 212 to 5.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class EcuCommLimitsLoader {

	private final Properties properties;

	EcuCommLimitsLoader(final Properties iSPFile) {
		this.properties = iSPFile;
	}

	Map<String, Integer> load() {
		final Set<String> propertyNames = this.properties.stringPropertyNames();
		final List<String> filteredEcuCommLimitProps = propertyNames.stream().filter(prop -> checkEcuCommLimitPattern(prop)).collect(Collectors.toList());
		final Map<String, Integer> ecuCommLimitsMap = filteredEcuCommLimitProps
				.stream()
				.filter(prop -> new PropertyChecker(this.properties).isValid(prop))
				.collect(Collectors.toMap(prop -> prop, prop -> Integer.parseInt(this.properties.getProperty(prop))));
		
		final Map<String, Integer> retEcuCommLimits = Maps.newHashMap();
		for(Map.Entry<String, Integer> entry : ecuCommLimitsMap.entrySet() ) {
			final List<String> modelRangeList = getModelRangeList(entry.getKey());
			final Integer limiterValue = entry.getValue();
			for(String modelRange : modelRangeList) {
				Integer.parseInt(modelRange); // throws if the model range in the file is not numeric
				// If two properties list the same model range, the one processed last wins, and
				// the map's iteration order decides which one that is.
				retEcuCommLimits.put(modelRange, limiterValue);
			}
		}
		
		return retEcuCommLimits;
	}
	
	private boolean checkEcuCommLimitPattern(final String value) {
	
		final  String regex = InitialStartupPropertiesKeys.ECU_COMM_LIMIT.getKey();
		final Pattern pattern = Pattern.compile(regex);
		// Uses find rather than matches, so the pattern may occur anywhere in the name. The
		// pattern is compiled again on each call.
		return pattern.matcher(value).find();
		
	}
	
	/**
	 * prop is encoded like KEY[211|212|219]
	 */
	private List<String> getModelRangeList(final String prop) {
		// The name must contain '[' or split[1] throws ArrayIndexOutOfBoundsException. Everything
		// after the first '[' has all ']' removed and is then split on pipes.
		final String[] split = prop.split("\\[");
		final String propToUse = split[1].replace("]","");
		final PipeSeparatedValuesData values = new PipeSeparatedValuesData(propToUse);
		return values.toList();
	}
}
