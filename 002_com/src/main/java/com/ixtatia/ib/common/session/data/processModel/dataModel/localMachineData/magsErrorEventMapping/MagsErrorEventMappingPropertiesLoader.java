/*
 * Builds a MagsErrorEventMappingProperties from a properties file, where each key is an event type
 * and each non-empty value lists text block IDs, optionally with a restrictive marker. load reads
 * the file through PropertyFileReader, then createEventProperties turns each value into an
 * EventProperties stored under its key. The parsed Properties and the logging path sit in static
 * fields that every call to load overwrites.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyFileReader;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

public final class MagsErrorEventMappingPropertiesLoader {
	private static final IBProtocol logger = IBProtocol.getLogger(MagsErrorEventMappingPropertiesLoader.class);
	private static final String MARKER_RESTRICTIVE_EVENT = "restrictive";

	private static Properties magsErrorEventMappingPropertiesFromFile;
	private static String pathForLogging;

	private MagsErrorEventMappingPropertiesLoader() {
		// Avoid instantiation of a utility class
	}

	public static MagsErrorEventMappingProperties load(String filepath) {
		MagsErrorEventMappingProperties magsErrorEventMappingProperties = new MagsErrorEventMappingProperties();
		try {
			logger.debug("Loading MagsErrorEventTypeToRemedyMapping.properties from: " + filepath);
			magsErrorEventMappingPropertiesFromFile = PropertyFileReader.getProperties(filepath);
			pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);

			// Property names come from a set, so entries are stored in no fixed order; keys are
			// unique, so the result is the same.
			for (String eventName : magsErrorEventMappingPropertiesFromFile.stringPropertyNames()) {
				logger.debug("Load property " + eventName + " from " + pathForLogging);
				String propertyValue = magsErrorEventMappingPropertiesFromFile.getProperty(eventName, "");
				// Keys with empty values get no entry, so lookups for them fall back to the
				// defaults.
				if (Check.isNotEmpty(propertyValue)) {
					logger.debug("Loading Property " + eventName + " successful. Value: " + propertyValue);
					MagsErrorEventMappingProperties.EventProperties eventProperties = createEventProperties(propertyValue);
					magsErrorEventMappingProperties.setEventProperties(eventName, eventProperties);
				} else {
					logger.debug("Loading Property " + eventName + " failed. No Value found");
				}

			}
			return magsErrorEventMappingProperties;
		} catch (IOException e) {
			logger.warn("Loading property from " + pathForLogging + " failed. Exception occured: ", e);
		}
		return magsErrorEventMappingProperties;
	}

	private static MagsErrorEventMappingProperties.EventProperties createEventProperties(String propertyValue) {
		List<String> textBlockIDs = Collections.emptyList();
		boolean isRestrictive = false;

		List<String> values = new CommaSeparatedValuesData(propertyValue).toList();
		// The marker must equal "restrictive" exactly, case included, and may sit anywhere in the
		// value; for example values TB1, restrictive, TB2 give IDs [TB1, TB2] with isRestrictive
		// true, and empty values are dropped.
		for (String tbId : values) {
			if (MARKER_RESTRICTIVE_EVENT.equals(tbId)) {
				isRestrictive = true;
			} else if (Check.isNotEmpty(tbId)) {
				textBlockIDs.add(tbId);
			}
		}
		return new MagsErrorEventMappingProperties.EventProperties(textBlockIDs, isRestrictive);
	}

}
