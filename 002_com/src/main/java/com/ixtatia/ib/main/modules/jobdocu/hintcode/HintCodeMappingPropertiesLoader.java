/*
 * Reads a properties file whose keys are hint codes and whose values are comma-separated text
 * block ids, and builds a HintCodeMappingProperties from it. Each key with a non-empty value gets
 * its list of ids; keys with empty values are logged and skipped. On an IOException it logs a
 * warning and returns whatever mapping it had built before the failure, instead of passing the
 * exception on.
 */
package com.ixtatia.ib.main.modules.jobdocu.hintcode;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyFileReader;

import java.io.IOException;
import java.util.Properties;

public final class HintCodeMappingPropertiesLoader {

    private static final IBProtocol logger = IBProtocol.getLogger(HintCodeMappingPropertiesLoader.class);

    /**
     * Static fields, overwritten by every load call and shared between calls.
     */
    private static Properties hintCodeMappingPropertiesFromFile;

    private static String pathForLogging;

    private HintCodeMappingPropertiesLoader() {
    }

    public static HintCodeMappingProperties load(String filepath) {
        HintCodeMappingProperties hintCodeMappingProperties = new HintCodeMappingProperties();
        try {
            logger.debug("Loading HintCodeDescriptionMapping.properties from: " + filepath);
            // path for log messages, also used when reading the file fails
            pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);
            hintCodeMappingPropertiesFromFile = PropertyFileReader.getProperties(filepath);
            for (String hintCode : hintCodeMappingPropertiesFromFile.stringPropertyNames()) {
                logger.debug("Load property " + hintCode + " from " + pathForLogging);
                // The default "" applies only when no value is found. Together with the check
                // below, an absent or empty value leaves the code out of the mapping, so
                // getTextBlockIds later returns an empty list for it.
                String hintCodeDescription = hintCodeMappingPropertiesFromFile.getProperty(hintCode, "");

                if (!Strings.isNullOrEmpty(hintCodeDescription)) {
                    logger.debug("Loading Property " + hintCode + " successful. Value: " + hintCodeDescription);
                    hintCodeMappingProperties.setTextBlockIds(hintCode, new CommaSeparatedValuesData(hintCodeDescription).toList());
                } else {
                    logger.debug("Loading Property " + hintCode + " failed. No Value found");
                }
            }
        } catch (IOException e) {
            logger.warn("Loading property from " + pathForLogging + " failed. Exception occured: ", e);
        }
        return hintCodeMappingProperties;
    }
}
