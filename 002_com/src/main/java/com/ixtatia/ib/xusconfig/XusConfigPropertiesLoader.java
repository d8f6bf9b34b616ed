package com.ixtatia.ib.xusconfig;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyFileReader;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.Properties;

/**
 * An enum with no constants gives a holder of static methods that cannot be instantiated.
 */
public enum XusConfigPropertiesLoader {
  ;

  private final static IBProtocol logger = IBProtocol.getLogger(XusConfigPropertiesLoader.class);

  /**
   * These are set by serviceLoader and read by getValue, so both must be assigned before getValue
   * runs.
   */
  private static Properties xusConfigProperties;
  private static String pathForLogging;

  public static IXusConfigProperties serviceLoader(final String filepath) {
    final InitResultCollector myOwnInitResultCollector = new InitResultCollector();
    try {
      // load XusConfig.properties file
      logger.debug("Loading XusConfig.properties from: " + filepath);
      xusConfigProperties = PropertyFileReader.getProperties(filepath);
      pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);
      // nullToEmpty lets a missing key fall through to the blank check below. getValue still
      // records an Error result for it.
      String value = Strings.nullToEmpty(getValue(XusConfigPropertiesKeys.XUS_MANAGER, myOwnInitResultCollector));
      if (value.isBlank()) {
        value = "true"; // in doubt use XusManager
      }
      // parseBoolean returns true only for "true" in any case. Any other value, such as "yes" or
      // "1", gives false.
      final XusConfigProperties props = new XusConfigProperties(Boolean.parseBoolean(value.trim()));
      return props;
    } catch (final IOException e) {
      logger.error(String.format("Error loading XusConfig.properties: [%s]", filepath), e);
      // if an exception occurs during loading of the file, then try to connect to a XusManager.
      return () -> true;
    }
  }

  /**
   * Get the specified property; an init result (error if the property is NULL, success otherwise) is added to
   * initResultCollector.
   * 
   * @param property
   * @param initResultCollector
   * @return the property as String.
   */
  private static String getValue(final XusConfigPropertiesKeys property, final InitResultCollector initResultCollector) {
    final String key = property.getKey();
    return getValue(key, initResultCollector);
  }

  private static String getValue(final String key, final InitResultCollector initResultCollector) {
    final String value = xusConfigProperties.getProperty(key);

    final String descriptionOfInitTask = "Load property " + key + " from " + pathForLogging;
    // A missing key is recorded as an Error but nothing is thrown. The null return leaves the
    // caller to choose a default.
    if (value == null) {
      initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Error);
    } else {
      initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success, "Value is '" + value + "'");
    }

    return value;
  }

}
